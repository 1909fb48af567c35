/*
 * Collects one lesson's name, start time, duration and up to three products, and hands them back
 * to the launching screen as a CourseSeriesInfo result. startForResult opens it with a course
 * name, and onCreate binds the views, builds both pickers, fills the duration choices and wires
 * the listeners. A product chosen elsewhere comes back through start(context, ProductInfo):
 * onNewIntent stores that intent, and onResume moves its ProductInfo into productInfoList and
 * rebuilds productIds. The confirm button checks the fields, fills courseSeriesInfo, sets
 * RESULT_OK and finishes.
 */
package com.jalverio.doctors.activity.classroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.home.SearchActivity;
import com.jalverio.doctors.adapter.GoodsAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.widget.pickerview.OptionsPickerView;
import com.jalverio.doctors.widget.pickerview.TimePickerView;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.widget.GridViewForScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Edit state lives in the String fields and productInfoList, not in the views, so the confirm
 * handler reads these fields except for the lesson name.
 */
public class CreateSeriesActivity extends BaseActivity {


    @BindView(R.id.m_back_iv)/** 顶部标题-返回*/
    ImageView back_imageView;
    @BindView(R.id.m_title_tv)/** 顶部标题*/
    TextView title_textView;
    @BindView(R.id.courseName_textView)/** 课程名称*/
    TextView courseName_textView;
    @BindView(R.id.seriesName_editText)/** 课时名称*/
    EditText seriesName_editText;
    @BindView(R.id.addGoods_imageView)/** 添加商品*/
    ImageView addGoods_imageView;
    @BindView(R.id.goods_gridView)/** 商品*/
    GridViewForScrollView goods_gridView;
    @BindView(R.id.startTime_layout)/** 开播时间布局*/
    LinearLayout startTime_layout;
    @BindView(R.id.startTime_imageView)/** 开播时间*/
    ImageView startTime_imageView;
    @BindView(R.id.startTime_textView)/** 开播时间*/
    TextView startTime_textView;
    @BindView(R.id.duration_layout)/** 时长布局*/
    LinearLayout duration_layout;
    @BindView(R.id.duration_imageView) /** 时长*/
    ImageView duration_imageView;
    @BindView(R.id.duration_textView) /** 时长*/
    TextView duration_textView;
    @BindView(R.id.button) /** 确定*/
    Button button;

    private String courseName;
    private String seriesName;
    /**
     * Both strings use formatter and stay null until the start-time picker confirms; the confirm
     * button treats null startTime as not chosen.
     */
    private String startTime;
    private String timeTopicBegin;
    /**
     * Minutes as chosen from optionsList ("60" or "90"); it stays null until the duration picker
     * confirms.
     */
    private String time;
    /**
     * Comma-joined productId values of productInfoList; it is rebuilt after every change to that
     * list.
     */
    private String productIds;

    private OptionsPickerView optionsPickerView;
    private TimePickerView timePickerView;
    private GoodsAdapter goodsAdapter;

    /**
     * The display drops the last three characters (":ss"), but the stored strings keep the
     * seconds.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Filled in onCreate only after initOptionsPickerView has passed this list to the picker.
     */
    private ArrayList<String> optionsList = new ArrayList<>();
    private List<ProductInfo> productInfoList = new ArrayList<>();
    /**
     * One instance is reused and placed in the result intent when confirm succeeds.
     */
    private CourseSeriesInfo courseSeriesInfo = new CourseSeriesInfo();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_series);
        ButterKnife.bind(this);


        // Both pickers must exist before initView wires listeners that call them, and initData
        // must run before initView, which shows courseName.
        initTimePickerView();
        initOptionsPickerView();
        optionsList.add("60");
        optionsList.add("90");

        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This is the latest intent, because onNewIntent replaces it with setIntent.
        Intent intent = getIntent();
        if (intent.getSerializableExtra("ProductInfo") != null) {
            ProductInfo productInfo = (ProductInfo) intent.getSerializableExtra("ProductInfo");
            // Removing the extra stops later onResume calls from adding the same product again.
            intent.removeExtra("ProductInfo");
            // At most three products are kept; a fourth arriving here is dropped without notice.
            if (productInfoList.size() < 3) {
                productInfoList.add(productInfo);
            }
            goodsAdapter.notifyDataSetChanged();
        }

        // Runs on every resume, so productIds matches the list even when nothing new arrived.
        getProductIds();
    }

    /**
     * Adds a comma after every id except the last, so ids "a" and "b" give "a,b"; an empty list
     * leaves productIds as "".
     */
    private void getProductIds() {
        productIds = "";
        for (int i = 0; i < productInfoList.size(); i++) {
            if (i != productInfoList.size() - 1) {
                productIds = productIds + productInfoList.get(i).productId + ",";
            } else {
                productIds = productIds + productInfoList.get(i).productId;
            }
        }

        Log.e("@@@@@@LL@@@", "" + productIds);
    }

    private void initData() {
        courseName = getIntent().getStringExtra("courseName");
    }


    private void initView() {

        /** 顶部返回箭头*/
        back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /** 顶部标题*/
        title_textView.setText("添加课时");
        /** 系列课名称*/
        courseName_textView.setText(courseName);
        /** 添加商品*/
        addGoods_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same three-product limit as onResume; at three the tap does nothing.
                if (productInfoList.size() < 3) {
                    SearchActivity.start(CreateSeriesActivity.this, 1);
                }
            }
        });
        /** 商品适配器*/
        goodsAdapter = new GoodsAdapter(this, productInfoList);
        goods_gridView.setAdapter(goodsAdapter);
        goods_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a grid cell removes that product, so productIds must be rebuilt right
                // after.
                productInfoList.remove(position);
                goodsAdapter.notifyDataSetChanged();
                getProductIds();
            }
        });
        /** 开播时间*/
        startTime_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every time the picker opens it starts at the current time, not at the previous
                // choice.
                timePickerView.setTime(new Date());
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // startTime has to be formatted before the next line shifts the same Date
                        // object.
                        startTime = formatter.format(date);
                        /** 开播时间+20min*/
                        date.setTime(date.getTime() + 20 * 60 * 1000);
                        timeTopicBegin = formatter.format(date);
                        // Cutting the last three characters turns "… 09:40:00" into "… 09:40" for
                        // display.
                        startTime_textView.setText(startTime.substring(0,startTime.length() - 3));
                        startTime_imageView.setVisibility(View.GONE);
                    }
                });
                timePickerView.show();

            }
        });

        /** 时长*/
        duration_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 indexes optionsList: 0 gives "60", 1 gives "90".
                        time = optionsList.get(options1);
                        duration_imageView.setVisibility(View.GONE);
                        duration_textView.setText(time + "分钟");
                    }
                });
                optionsPickerView.show();
            }
        });


        /** 下一步*/
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimming means input made only of spaces counts as empty.
                seriesName = seriesName_editText.getText().toString().trim();

                // Checks run in order and only the first missing field is reported; products are
                // optional, so productIds may be "".
                if (TextUtils.isEmpty(seriesName)) {
                    ToastUtil.show(CreateSeriesActivity.this, "请输入课时名称!");
                } else if (startTime == null) {
                    ToastUtil.show(CreateSeriesActivity.this, "请选择开课时间!");
                } else if (time == null) {
                    ToastUtil.show(CreateSeriesActivity.this, "请设置课时时长!");
                } else {
                    courseSeriesInfo.setCourseId(courseName);
                    courseSeriesInfo.setSeriesName(seriesName);
                    courseSeriesInfo.setTimeBeginStr(startTime);
                    courseSeriesInfo.setMinutes(time + "");
                    courseSeriesInfo.setTimeTopicBeginStr(timeTopicBegin);
                    courseSeriesInfo.setProductIds(productIds);
                    // The user id comes from the stored account at the moment of confirming.
                    courseSeriesInfo.setUserId(AccountInfo.getInstance().loadAccount().userId);

                    Intent intent = new Intent();
                    intent.putExtra("courseSeriesInfo", courseSeriesInfo);
                    // The result goes to the screen that called startForResult with its
                    // requestCode.
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });


    }

    /**
     * Time选择器
     */
    private void initTimePickerView() {
        timePickerView = new TimePickerView(this, TimePickerView.Type.ALL);

        timePickerView.setTitle("选择时间");
        //时间范围
        Calendar calendar = Calendar.getInstance();
        // Selectable years run from five years before to fifteen after the current year.
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 5, calendar.get(Calendar.YEAR) + 15);
        //设置系统时间
        timePickerView.setTime(new Date());
        //循环与否
        timePickerView.setCyclic(false);
        //确定是否能取消
        timePickerView.setCancelable(true);
    }

    private void initOptionsPickerView() {
        optionsPickerView = new OptionsPickerView(this);

        optionsPickerView.setTitle("设置课时时长(单位:分钟)");

        optionsPickerView.setPicker(optionsList);
        //循环与否
        optionsPickerView.setCyclic(false);
        //确定是否能取消
        optionsPickerView.setCancelable(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, onResume would keep reading the old intent and miss the new
        // ProductInfo.
        setIntent(intent);
    }

    /**
     * context must be an Activity, because it is cast to start for a result; any other Context
     * throws ClassCastException.
     */
    public static void startForResult(Context context, String courseName, int requestCode) {
        Intent intent = new Intent(context, CreateSeriesActivity.class);
        intent.putExtra("courseName", courseName);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Sends a chosen product back to this screen; onNewIntent and onResume pick it up.
     */
    public static void start(Context context, ProductInfo productInfo) {
        Intent intent = new Intent(context, CreateSeriesActivity.class);
        intent.putExtra("ProductInfo", productInfo);
        context.startActivity(intent);
    }
}
