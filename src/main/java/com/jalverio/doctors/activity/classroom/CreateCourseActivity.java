/*
 * Builds a course from a form and uploads it in two stages. The first stage sends the course
 * itself: name, tag, and an optional price with a discount string. The second stage sends either
 * one lesson built from the form's start time, duration and linked goods, or every lesson
 * collected from CreateSeriesActivity; the radio group decides which branch runs and which parts
 * of the form are shown. Tags and lessons come back through onActivityResult, and linked goods
 * arrive as an intent extra read in onResume. The isSubmit flag keeps the submit button from
 * starting a second upload while one is running, and the last successful lesson upload opens
 * MyClassesActivity and finishes.
 */
package com.jalverio.doctors.activity.classroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.home.SearchActivity;
import com.jalverio.doctors.adapter.GoodsAdapter;
import com.jalverio.doctors.adapter.SeriesAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.widget.LoadingDialog;
import com.jalverio.doctors.widget.pickerview.OptionsPickerView;
import com.jalverio.doctors.widget.pickerview.TimePickerView;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseLabeInfo;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.widget.GridViewForScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

//创建课程
public class CreateCourseActivity extends BaseActivity {
    /**
     * Request code for CourseTagActivity; onActivityResult routes a result with this code to the
     * tag field.
     */
    private static final int LABE_FLAG = 1000;//课程标签标识
    /**
     * Request code for CreateSeriesActivity; a result with this code appends one lesson to
     * courseSeriesInfoList.
     */
    private static final int SERIES_FLAG = 2000;//多节课程标识

    @BindView(R.id.m_back_iv)
    ImageView back_imageView;
    @BindView(R.id.m_title_tv)
    TextView title_textView;
    @BindView(R.id.account_textView)
    TextView account_textView;
    @BindView(R.id.courseName_editText)
    EditText courseName_editText;
    @BindView(R.id.labe_textView)
    TextView labe_textView;
    @BindView(R.id.addLabe_imageView)
    ImageView addLabe_imageView;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.single_radioButton)
    RadioButton single_radioButton;
    @BindView(R.id.more_radilButton)
    RadioButton more_radilButton;
    @BindView(R.id.good_layout)
    LinearLayout good_layout;
    @BindView(R.id.addGoods_imageView)
    ImageView addGoods_imageView;
    @BindView(R.id.goods_gridView)
    GridViewForScrollView goods_gridView;
    @BindView(R.id.time_layout)
    LinearLayout time_layout;
    @BindView(R.id.series_layout)
    LinearLayout series_layout;
    @BindView(R.id.addSeries_imageView)
    ImageView addSeries_imageView;
    @BindView(R.id.startTime_layout)
    LinearLayout startTime_layout;
    @BindView(R.id.startTime_imageView)
    ImageView startTime_imageView;
    @BindView(R.id.startTime_textView)
    TextView startTime_textView;
    @BindView(R.id.duration_layout)
    LinearLayout duration_layout;
    @BindView(R.id.duration_imageView)
    ImageView duration_imageView;
    @BindView(R.id.duration_textView)
    TextView duration_textView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.price_textView)
    TextView priceTv;
    @BindView(R.id.discount1)
    LinearLayout discount1;
    @BindView(R.id.discount1_day)
    EditText discount1Day;
    @BindView(R.id.discount1_num)
    EditText discount1Num;
    @BindView(R.id.discount2)
    LinearLayout discount2;
    @BindView(R.id.discount2_day)
    EditText discount2Day;
    @BindView(R.id.discount2_num)
    EditText discount2Num;
    @BindView(R.id.discount3)
    LinearLayout discount3;
    @BindView(R.id.discount3_day)
    EditText discount3Day;
    @BindView(R.id.discount3_num)
    EditText discount3Num;
    @BindView(R.id.youhui_show)
    LinearLayout youhuiShow;
    @BindView(R.id.youhui_1)
    TextView youhui1;
    @BindView(R.id.youhui_2)
    TextView youhui2;
    @BindView(R.id.youhui_3)
    TextView youhui3;


    /**
     * goodsAdapter and productInfoList share the same list, so every add or remove on the list
     * must be followed by notifyDataSetChanged.
     */
    private GoodsAdapter goodsAdapter;
    private SeriesAdapter seriesAdapter;
    private CourseLabeInfo labeInfo;
    private OptionsPickerView optionsPickerView;
    private OptionsPickerView pricePickerView;
    private TimePickerView timePickerView;
    /**
     * Rebuilt by getProductIds after each change to productInfoList, and sent only on the
     * single-lesson path.
     */
    private String productIds;//关联商品IDS
    /**
     * Mirrors the checked radio button and is what submitCourse reads; it holds single-lesson mode
     * until the listener reports a change.
     */
    private int radioButtonID = R.id.single_radioButton;
    /**
     * Shared by the time picker callback and the submit fields; the on-screen text drops the last
     * three characters, the ":ss" part.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private ArrayList<String> optionsList = new ArrayList<>();//选择课时时间
    private List<ProductInfo> productInfoList = new ArrayList<>();//商品list
    private CourseSeriesInfo courseSeriesInfo = new CourseSeriesInfo();//多节对象
    /**
     * Filled in the order lessons come back from CreateSeriesActivity; the copy list below holds
     * them reversed for submitSeries.
     */
    private List<CourseSeriesInfo> courseSeriesInfoList = new ArrayList<>();//多节课程集合
    private List<CourseSeriesInfo> courseSeriesInfoCopyList = new ArrayList<>();//多节课程集合副本

    private String courseName;//课程名称
    private String seriesName;//主题名称
    private String startTime;//课程开讲时间
    private String time;//课程课时
    /**
     * The picked start time plus 20 minutes, in the same format; it is set in the same callback as
     * startTime.
     */
    private String timeTopicBegin;//提交开课时间
    /**
     * Logo sent for the course and for a single lesson; lessons from the list send an empty logo
     * instead.
     */
    private String url = Api.DEFAULT_IMAGE + "recipePicture/01/6180EEBE874746FB8B1867CE095MOBAN.png";
    /**
     * null means free, and then no coursePrice part is sent.
     */
    String price;//课程价格
    ArrayList<String> priseList = new ArrayList<>();//价格集合
    /**
     * Cleared when a submit starts and set again on every validation failure and error callback,
     * so the button becomes usable again.
     */
    private boolean isSubmit = true;//是否提交

    /**
     * Comma-separated days-amount pairs matching the three rows shown in youhuiShow; null when the
     * course is free.
     */
    String coursePricediscount = null;//课程优惠价格

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_course);
        // Must run after setContentView, since the views are looked up in the inflated layout;
        // every @BindView field is null before this.
        ButterKnife.bind(this);
        initTimePickerView();
        initOptionsPickerView();
        initPricePickerView();
        // The price callback maps index 0 and 1 to the first two prices and treats any later index
        // as free; the duration callback reads this list by index.
        optionsList.add("60");
        optionsList.add("90");
        priseList.add("9.9");
        priseList.add("19.9");
        priseList.add("免费");
        // Runs last, after the pickers exist, because its listeners call them; it also creates
        // goodsAdapter, which onResume uses.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the extra placed by start(Context, ProductInfo); onNewIntent swaps in newer
        // intents so a product sent to a running activity is seen here.
        Intent intent = getIntent();
        if (intent.getSerializableExtra("ProductInfo") != null) {
            ProductInfo productInfo = (ProductInfo) intent.getSerializableExtra("ProductInfo");
            // Removing the extra keeps the same product from being added again on the next
            // onResume.
            intent.removeExtra("ProductInfo");
            //关联商品最多只能有3个
            if (productInfoList.size() < 3) {
                productInfoList.add(productInfo);
            }
            goodsAdapter.notifyDataSetChanged();
        }
        // Called on every resume so productIds always matches the list, even when nothing was
        // added.
        getProductIds();
    }

    private void initView() {
        back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_textView.setText("添加课程");
        account_textView.setText(AccountInfo.getInstance().loadAccount().nickName);

        addLabe_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CourseTagActivity.startForResult(CreateCourseActivity.this, LABE_FLAG);
            }
        });

        // Single mode shows goods, time and the goods grid, while multi mode shows the lesson list
        // instead; radioButtonID records the choice for submitCourse.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                radioButtonID = checkedId;
                if (checkedId == R.id.single_radioButton) {
                    good_layout.setVisibility(View.VISIBLE);
                    time_layout.setVisibility(View.VISIBLE);
                    series_layout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    goods_gridView.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.more_radilButton) {
                    good_layout.setVisibility(View.GONE);
                    time_layout.setVisibility(View.GONE);
                    series_layout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    goods_gridView.setVisibility(View.GONE);
                }
            }
        });

        addGoods_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关联的商品最多只能有3个
                if (productInfoList.size() < 3) {
                    SearchActivity.start(CreateCourseActivity.this, 0);
                }
            }
        });

        goodsAdapter = new GoodsAdapter(this, productInfoList);
        goodsAdapter.setListener(new GoodsAdapter.OnDeleteListener() {
            @Override
            public void onDetele(int position) {
                // The position comes from the adapter; the ids are rebuilt afterwards so a removed
                // product is not sent.
                productInfoList.remove(position);
                goodsAdapter.notifyDataSetChanged();
                getProductIds();
            }
        });
        goods_gridView.setAdapter(goodsAdapter);

        startTime_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is reset to the current moment on each open, and the listener is
                // reattached each time.
                timePickerView.setTime(new Date());
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // startTime must be formatted before setTime moves the same Date object
                        // forward, or both fields would carry the later time. Picking 09:00 gives
                        // startTime "... 09:00:00", timeTopicBegin "... 09:20:00" and the label
                        // "... 09:00".
                        startTime = formatter.format(date);

                        //开课时间后推20分钟
                        date.setTime(date.getTime() + 1000 * 60 * 20);
                        timeTopicBegin = formatter.format(date);

                        startTime_textView.setText(startTime.substring(0, startTime.length() - 3));
                        startTime_imageView.setVisibility(View.GONE);
                    }
                });

                timePickerView.show();
            }
        });

        duration_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 indexes optionsList, so 0 gives "60" and 1 gives "90"; time
                        // holds the minutes as text.
                        time = optionsList.get(options1);
                        duration_imageView.setVisibility(View.GONE);
                        duration_textView.setText(time + "分钟");
                    }
                });
                optionsPickerView.show();
            }
        });

        addSeries_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The course name is required here because CreateSeriesActivity receives it along
                // with the request code.
                courseName = courseName_editText.getText().toString().trim();
                if (TextUtils.isEmpty(courseName)) {
                    ToastUtil.show(CreateCourseActivity.this, "请输入课程名称");
                    return;
                }
                CreateSeriesActivity.startForResult(CreateCourseActivity.this, courseName, SERIES_FLAG);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares courseSeriesInfoList, so onActivityResult only has to append and
        // notify.
        seriesAdapter = new SeriesAdapter(this, courseSeriesInfoList);
        recyclerView.setAdapter(seriesAdapter);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is cleared before submitCourse runs, so a second tap during the request
                // is ignored.
                if (isSubmit == true) {
                    isSubmit = false;
                    submitCourse();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or results without data, are ignored and leave the tag and lessons
        // unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case LABE_FLAG:
                    // A new tag replaces the previous one; submitCourse requires both labeInfo and
                    // its id.
                    labeInfo = (CourseLabeInfo) data.getSerializableExtra("CourseTagInfo");
                    labe_textView.setVisibility(View.VISIBLE);
                    labe_textView.setText(labeInfo.getLabelName());
                    break;
                case SERIES_FLAG:
                    CourseSeriesInfo courseSeriesInfo = (CourseSeriesInfo) data.getSerializableExtra("courseSeriesInfo");
                    courseSeriesInfoList.add(courseSeriesInfo);
                    seriesAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    //多个productId以逗号隔开
    private void getProductIds() {
        // Joins the ids with commas and no trailing comma: ids 11 and 12 give "11,12", one id
        // gives "11", and an empty list gives "".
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

    //提交课程基础信息
    private void submitCourse() {
        // Course name and tag are required; each failed check resets isSubmit before returning, so
        // the button works again.
        courseName = courseName_editText.getText().toString().trim();
        if (TextUtils.isEmpty(courseName)) {
            ToastUtil.show(this, "请输入课程名称!");
            isSubmit = true;
            return;
        }

        if (labeInfo == null || labeInfo.getLabelId() == null) {
            ToastUtil.show(this, "请添加标签信息!");
            isSubmit = true;
            return;
        }

        if (radioButtonID == R.id.single_radioButton) {
            if (startTime == null) {
                ToastUtil.show(this, "请选择开课时间!");
                isSubmit = true;
                return;
            }

            if (time == null) {
                ToastUtil.show(this, "请设置课时时长!");
                isSubmit = true;
                return;
            }
        } else if (courseSeriesInfoList.isEmpty()) {
            ToastUtil.show(this, "请添加课程!");
            isSubmit = true;
            return;
        }

        // Every callback below dismisses this dialog.
        LoadingDialog.show(this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("courseLogo", url);
        params.addFormDataPart("courseName", courseName);
        params.addFormDataPart("courseDesc", "");
        params.addFormDataPart("courseLabelId", labeInfo.getLabelId());

        //课程价格和优惠信息
        if (price != null) {
            params.addFormDataPart("coursePrice", price);
        }

        if (coursePricediscount != null) {
            params.addFormDataPart("coursePriceDiscount", coursePricediscount);
        }

        HttpRequestUtil.httpRequest(1, Api.addCourse, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                LoadingDialog.dismiss();
                // A reply without a course id counts as a failure, since every lesson upload needs
                // that id.
                if (response.responseData == null || response.responseData.newCourse == null
                        || response.responseData.newCourse.getCourseId() == null) {
                    ToastUtil.show(CreateCourseActivity.this, "提交课程失败,请稍后再试!");
                    isSubmit = true;
                    return;
                }
                // In single-lesson mode, start time and duration were checked before the course was
                // created, so no course is left without its lesson.
                if (radioButtonID == R.id.single_radioButton) {
                    // The single lesson takes the course's name as its own.
                    seriesName = courseName;
                    submitSerie(response.responseData.newCourse.getCourseId());
                } else {
                    //数据集合反转
                    courseSeriesInfoCopyList.clear();
                    // Lessons added as A, B, C make the copy C, B, A; starting at the last index
                    // sends A first, so lessons go out in the order they were added.
                    for (int i = courseSeriesInfoList.size() - 1; i >= 0; i--) {
                        courseSeriesInfoCopyList.add(courseSeriesInfoList.get(i));
                    }

                    submitSeries(courseSeriesInfoCopyList.size() - 1, response.responseData.newCourse.getCourseId());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LoadingDialog.dismiss();
                ToastUtil.show(CreateCourseActivity.this, "提交课程失败,请稍后再试!");
                isSubmit = true;
            }

            @Override
            public void onDefeat(String code, String msg) {
                LoadingDialog.dismiss();
                ToastUtil.show(CreateCourseActivity.this, "提交课程失败,请稍后再试!");
                isSubmit = true;
            }
        });
    }

    //提交单节课数据
    private void submitSerie(String courseId) {
        // Fields come from form state set by the pickers and getProductIds; the duration is sent
        // as minutes text.
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", courseId);
        params.addFormDataPart("seriesLogo", url);
        params.addFormDataPart("seriesName", seriesName);
        params.addFormDataPart("timeBeginStr", startTime);
        params.addFormDataPart("minutes", time + "");
        params.addFormDataPart("timeTopicBeginStr", timeTopicBegin);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("productIds", productIds);

        // Only success leads to MyClassesActivity; errors go to CommonUtils.onFailure and re-arm
        // the button.
        HttpRequestUtil.httpRequest(1, Api.saveCourseSeries, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(CreateCourseActivity.this, "上传成功！");
                LoadingDialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(CreateCourseActivity.this, MyClassesActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LoadingDialog.dismiss();
                CommonUtils.onFailure(CreateCourseActivity.this, errorCode + "", msg);
                isSubmit = true;
            }

            @Override
            public void onDefeat(String code, String msg) {
                LoadingDialog.dismiss();
                CommonUtils.onFailure(CreateCourseActivity.this, code, msg);
                isSubmit = true;
            }
        });
    }

    //提交多节课数据
    private void submitSeries(final int index, final String courseId) {
        CourseSeriesInfo courseSeriesInfo = courseSeriesInfoCopyList.get(index);
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", courseId);
        params.addFormDataPart("seriesLogo", "");
        params.addFormDataPart("seriesName", courseSeriesInfo.getSeriesName());
        params.addFormDataPart("timeBeginStr", courseSeriesInfo.getTimeBeginStr());
        params.addFormDataPart("minutes", courseSeriesInfo.getMinutes());
        params.addFormDataPart("timeTopicBeginStr", courseSeriesInfo.getTimeTopicBeginStr());
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("productIds", courseSeriesInfo.getProductIds());

        HttpRequestUtil.httpRequest(1, Api.saveCourseSeries, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // index 0 is the last request (the first lesson added); only then does the activity
                // move on.
                if (index >= 1) {
                    submitSeries(index - 1, courseId);
                } else {
                    ToastUtil.show(CreateCourseActivity.this, "上传成功！");
                    isSubmit = true;
                    LoadingDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setClass(CreateCourseActivity.this, MyClassesActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LoadingDialog.dismiss();
                CommonUtils.onFailure(CreateCourseActivity.this, errorCode + "", msg);
                isSubmit = true;
            }

            @Override
            public void onDefeat(String code, String msg) {
                LoadingDialog.dismiss();
                CommonUtils.onFailure(CreateCourseActivity.this, code, msg);
                isSubmit = true;
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in onResume would still return the first intent and miss a
        // newly delivered ProductInfo extra.
        setIntent(intent);
    }

    private void initTimePickerView() {
        timePickerView = new TimePickerView(this, TimePickerView.Type.ALL);
        //限制时间
        timePickerView.setTitle("选择时间");
        Calendar calendar = Calendar.getInstance();
        // The year wheel spans from five years before to fifteen years after the current year.
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 5, calendar.get(Calendar.YEAR) + 15);
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(true);
    }

    private void initOptionsPickerView() {
        optionsPickerView = new OptionsPickerView(this);
        optionsPickerView.setTitle("设置课时时长(单位:分钟)");
        optionsPickerView.setPicker(optionsList);
        optionsPickerView.setCyclic(false);
        optionsPickerView.setCancelable(true);
    }

    private void initPricePickerView() {
        pricePickerView = new OptionsPickerView(this);
        pricePickerView.setTitle("设置课程价格(单位:元)");
        pricePickerView.setPicker(priseList);
        pricePickerView.setCyclic(false);
        pricePickerView.setCancelable(true);
    }

    /**
     * Bound with debounced clicks; one method routes the price picker, the add-discount button and
     * the three row delete buttons.
     */
    @OnClick({R.id.addPrice_imageView, R.id.discount, R.id.discount1_delete, R.id.discount2_delete, R.id.discount3_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addPrice_imageView:
                pricePickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Index 0 (9.9) and index 1 (19.9) set a price and a fixed discount string
                        // matching the three text rows. Any other index, here "免费", clears both,
                        // so submitCourse sends neither.
                        if (options1 == 0) {
                            price = priseList.get(options1);
                            priceTv.setText(price + "元");
                            youhuiShow.setVisibility(View.VISIBLE);
                            youhui1.setText("提前 20 天 1.9 元");
                            youhui2.setText("提前 10 天 3.9 元");
                            youhui3.setText("提前  5  天 5.9 元");
                            coursePricediscount = "20-1.9,10-3.9,5-5.9";
                        } else if (options1 == 1) {
                            price = priseList.get(options1);
                            priceTv.setText(price + "元");
                            youhuiShow.setVisibility(View.VISIBLE);
                            youhui1.setText("提前 20 天  6.9  元");
                            youhui2.setText("提前 10 天 10.9 元");
                            youhui3.setText("提前  5  天 15.9 元");
                            coursePricediscount = "20-6.9,10-10.9,5-15.9";
                        } else {
                            price = null;
                            priceTv.setText("免费");
                            youhuiShow.setVisibility(View.GONE);
                            coursePricediscount = null;
                        }
                    }
                });
                pricePickerView.show();
                break;
            case R.id.discount:
                // Reveals rows in order: if row 1 shows and row 2 doesn't, show row 2; if rows 1
                // and 2 show and row 3 doesn't, show row 3; otherwise show row 1. With all three
                // visible, a tap changes nothing.
                if (discount1.getVisibility() == View.VISIBLE && discount2.getVisibility() == View.GONE) {
                    discount2.setVisibility(View.VISIBLE);
                } else if (discount1.getVisibility() == View.VISIBLE
                        && discount2.getVisibility() == View.VISIBLE && discount3.getVisibility() == View.GONE) {
                    discount3.setVisibility(View.VISIBLE);
                } else {
                    discount1.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.discount1_delete:
                // Hiding a row also empties its day and amount fields.
                discount1.setVisibility(View.GONE);
                discount1Day.setText("");
                discount1Num.setText("");
                break;
            case R.id.discount2_delete:
                discount2.setVisibility(View.GONE);
                discount2Day.setText("");
                discount2Num.setText("");
                break;
            case R.id.discount3_delete:
                discount3.setVisibility(View.GONE);
                discount3Day.setText("");
                discount3Num.setText("");
                break;
        }
    }

    /**
     * Opens the form with no linked product.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CreateCourseActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, ProductInfo productInfo) {
        Intent intent = new Intent(context, CreateCourseActivity.class);
        // The product travels as the "ProductInfo" extra, which onResume adds to the linked goods.
        intent.putExtra("ProductInfo", productInfo);
        context.startActivity(intent);
    }
}
