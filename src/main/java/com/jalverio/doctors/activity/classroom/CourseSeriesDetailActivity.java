/*
 * Shows a course series, or one lesson of a series, with a detail page and an optional catalogue
 * page, and drives a single enrol button through free enrolment, payment and entry to the live
 * room. On create it reads the launch extras, builds the tabs, then starts a request chain:
 * getCourseSeries fills seriesInfo, then getCourses fills courseInfo and coursePrice, then
 * requestCheckStatus sets the status field and the button label. Taps on the button branch on
 * status, so the button only acts once that chain has run. Payment goes through
 * requestCommitCourse and Pay, and WeChat results come back through EventBus in onRefreshEvent.
 * Sharing and entering the room both ask for permissions first, and PermissCode records which of
 * the two to resume after the user grants them.
 */
package com.jalverio.doctors.activity.classroom;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.PayActivity;
import com.jalverio.doctors.activity.patient.SharePatientActivity;
import com.jalverio.doctors.activity.store.PayStatusActivity;
import com.jalverio.doctors.adapter.BaseFragmentAdapter;
import com.jalverio.doctors.dialog.ChoosePayDialog;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.dialog.ShareDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.OnChooseListenner;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.model.ShareInfo;
import com.jalverio.doctors.utils.AppPay;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.NetWorkerUtils;
import com.jalverio.doctors.utils.PermissionUtils1;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.OrderInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Extends PayActivity to use its inherited pay(...) helper, and implements the ShareDialog
 * listener so the share dialog can call onShareInApp.
 */
public class CourseSeriesDetailActivity extends PayActivity implements ShareDialog.OnShareInAppListener {
    @BindView(R.id.m_back_iv)
    ImageView back_imageView;//返回按钮
    @BindView(R.id.imageView)
    ImageView imageView;//顶部图片
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;//顶部切换按钮
    @BindView(R.id.viewPager)
    ViewPager viewPager;//下面切换的内容
    @BindView(R.id.enrol_textView)
    TextView enrol_textView;//立即报名
    @BindView(R.id.m_title_tv)
    TextView title_textView;//标题
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    /**
     * Course record set by getCourses; share() and onShareInApp read its name and logo from it.
     */
    CourseInfo courseInfo;
    /**
     * Series record set by getCourseSeries before getCourses runs; its getStatus() value (1, 3 or
     * 4 in the switches below) picks the button label.
     */
    CourseSeriesInfo seriesInfo;
    /**
     * Price string from the course record; requestCheckStatus treats only null, empty, "0" and
     * "0.0" as free, so for example "0.00" takes the paid branch.
     */
    private String coursePrice;
    /**
     * Order returned by requestCommitCourse; the WeChat branches of onRefreshEvent read its id,
     * name and amount.
     */
    private OrderInfo orderInfo;
    /**
     * Pay code chosen in ChoosePayDialog; requestCommitCourse sends it and maps "1" to pay type 3
     * and "2" to pay type 4.
     */
    String payType;
    private Fragment courseSeriesFragment;
    /**
     * Button mode: "free" enrols, "join" enters the live room, "pay" opens the payment chooser;
     * any other value makes a tap do nothing.
     */
    String status;
    String id;//课程ID
    String seriesId;//系列ID
    private String seriesName;
    /**
     * Set from the course response and set to "1" after enroll, but the button logic reads the
     * flag from the check-status response instead.
     */
    private String flag = "0";//0 未报名1.已报名
    private Boolean isSeries;//是否是系列课程？false 不是更多是课程 true 是课时
    private Boolean isHost;//是否是创建者
    private String sGroupId;
    private String userId;
    private boolean isEdit;
    /**
     * Tab titles; entry i pairs with fragmentList entry i, so both lists must be added to in the
     * same order.
     */
    private List<String> itemList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    String url;
    float tmoney;
    /**
     * Checked before sharing and before entering the live room; when any is missing, the whole
     * array is requested again.
     */
    private static final String[] requestPermissions = {Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final int REQUEST_CODE_PERMISSIONS = 2;
    /**
     * "1" means sharing asked for permissions and "2" means entering the live room did, so
     * onRequestPermissionsResult knows which action to resume.
     */
    private String PermissCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        CommonUtils.loadProgress(this);
        initData();
        initView();
        Utils.setImage(this, imageView, 1.0, 0.4);//设置顶部图比例
        getCourseSeries();
        BarTextColorUtils.StatusBarLightMode(this, true);
    }

    /**
     * Reads the extras written by start(); missing booleans fall back to false and missing strings
     * stay null.
     */
    private void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        seriesId = intent.getStringExtra("seriesId");
        isHost = intent.getBooleanExtra("isHost", false);
        isSeries = intent.getBooleanExtra("isSeries", false);
        isEdit = intent.getBooleanExtra("isEdit", false);
        seriesName = intent.getStringExtra("seriesName");
        sGroupId = intent.getStringExtra("sGroupId");
        userId = intent.getStringExtra("userId");

    }

    /**
     * Sets the title and share icon by mode, builds the tab and page lists, links the TabLayout
     * and ViewPager both ways, and wires the share and enrol buttons.
     */
    private void initView() {
        if (isSeries && !isHost) {//判断单个课程 且不是自己发布的课程里面不显示任何tablayout
            tabLayout.setVisibility(View.GONE);
        }
        back_imageView.setOnClickListener(new View.OnClickListener() {//返回按钮点击事件
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (isSeries) {//如果单个课程，
            title_textView.setText("课时详情");
        } else {
            title_textView.setText("课程详情");
            mRightIv.setVisibility(View.VISIBLE);
            mRightIv.setImageResource(R.mipmap.share_gray);
        }
        // A series gets a detail tab and a catalogue tab, and a single lesson gets only the detail
        // tab; both detail fragments take id and seriesName.
        if (!isSeries) {//如果不是单个课程，那底部的tablayout显示
            itemList.add("详情");
            fragmentList.add(HomeCourseDetailFragment.newInstance(id, seriesName));
            itemList.add("目录");
            courseSeriesFragment = CourseSeriesListFragment.newInstance(id, isHost, isEdit, seriesName);
            fragmentList.add(courseSeriesFragment);
        } else {//如果是单个课程，就不显示课程目录
            itemList.add("详情");
            fragmentList.add(HomeCourseDetailFragment.newInstance(id, seriesName));
        }
        for (int i = 0; i < itemList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(itemList.get(i)));
        }
        // Tab taps move the pager here, and the listener added to the pager below moves the tabs
        // on swipe, so the two stay in step.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        BaseFragmentAdapter categoryAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(categoryAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Runs share() at once when all permissions are held; otherwise it requests them, and
        // onRequestPermissionsResult resumes with PermissCode "1".
        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissCode = "1";
                PermissionUtils1.checkMorePermissions(CourseSeriesDetailActivity.this, requestPermissions, new PermissionUtils1.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        share();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        PermissionUtils1.requestMorePermissions(CourseSeriesDetailActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permissions) {
                        PermissionUtils1.requestMorePermissions(CourseSeriesDetailActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
                    }
                });
            }
        });
        // Handles the three modes set by requestCheckStatus or enroll.
        enrol_textView.setOnClickListener(new View.OnClickListener() {//立即报名点击事件
            @Override
            public void onClick(View v) {
                if ("free".equals(status)) {//如果是立即报名
                    // Both the free and the pay branch only show a toast when the series status is
                    // 4.
                    if (seriesInfo != null && seriesInfo.getStatus() == 4) {//如果直播已结束
                        ToastUtil.show(CourseSeriesDetailActivity.this, "回放功能未完善");
                    } else {
                        enroll();
                    }
                } else if ("join".equals(status)) {//如果是立即进入
                    PermissCode = "2";
                    // The network is checked before permissions; with no network, a dialog sends
                    // the user to the wireless settings instead.
                    if (NetWorkerUtils.isNetworkAvalible(CourseSeriesDetailActivity.this)) {
                        PermissionUtils1.checkMorePermissions(CourseSeriesDetailActivity.this, requestPermissions, new PermissionUtils1.PermissionCheckCallBack() {
                            @Override
                            public void onHasPermission() {
                                // Here the group id comes from the loaded series record, while the
                                // resume path in onRequestPermissionsResult passes the sGroupId
                                // extra.
                                IMLiveRoomActivity.start(CourseSeriesDetailActivity.this, false, seriesInfo, seriesInfo.getsGroupId(), userId);
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDown(String... permission) {
                                PermissionUtils1.requestMorePermissions(CourseSeriesDetailActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permissions) {
                                PermissionUtils1.requestMorePermissions(CourseSeriesDetailActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
                            }
                        });
                    } else {
                        final ConfirmDialog dialog = new ConfirmDialog(CourseSeriesDetailActivity.this);
                        dialog.setMessage("当前没有可以使用的网络，请设置网络！");
                        dialog.setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The settings screen's result comes back to onActivityResult with
                                // request code 0, which only forwards it to UMShareAPI.
                                activity.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 0);
                            }
                        });
                        dialog.show();
                    }
                } else if ("pay".equals(status)) {
                    if (seriesInfo != null && seriesInfo.getStatus() == 4) {//如果直播已结束
                        ToastUtil.show(CourseSeriesDetailActivity.this, "回放功能未完善");
                    } else {
                        // The dialog shows coursePrice; its chooseTime callback delivers the
                        // chosen pay code, which is stored in payType before the order is created.
                        ChoosePayDialog choosePayDialog = new ChoosePayDialog(CourseSeriesDetailActivity.this);
                        choosePayDialog.setStatus("pay");
                        choosePayDialog.setPayMoney(coursePrice);
                        choosePayDialog.setOnChooseListenner(new OnChooseListenner() {
                            @Override
                            public void chooseTime(String status) {
                                payType = status;
                                requestCommitCourse();
                            }

                            @Override
                            public void chooseAddress(boolean isSelect, String addressName, String pro_city_area) {

                            }
                        });
                        choosePayDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Wraps the inherited pay() and, when it finishes, opens PayStatusActivity with the outcome;
     * on success it also calls requestCheckStatus so the button moves to the join state.
     */
    private void Pay(final String order_id, final String orderName, final float tmoney, int type) {
        pay(order_id, orderName, tmoney, type, new AppPay.OnPayListener() {
            @Override
            public void onFinish(boolean success) {
                Intent intent = new Intent(CourseSeriesDetailActivity.this, PayStatusActivity.class);
                if (success) {
                    ToastUtil.show(CourseSeriesDetailActivity.this, "支付成功!");
                    requestCheckStatus();
                    intent.putExtra("status", "success");
                } else {
                    intent.putExtra("status", "failed");
                }
                intent.putExtra("payType", "alipay");
                // Built by string concatenation, so for example 9.9f is sent as "9.9".
                intent.putExtra("totalprice", "" + tmoney);
                intent.putExtra("orderId", order_id);
                intent.putExtra("orderVoName", orderName);
                intent.putExtra("orderType", "30");
                startActivity(intent);
            }

        });
    }

    /**
     * Receives events only between the register call in onCreate and the unregister call in
     * onDestroy. The two WeChat branches read orderInfo, so they expect requestCommitCourse to
     * have stored an order. "paySuccess" reruns the whole series, course and status chain.
     */
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        if (event.getType().equals("wxpaysuccess")) {//微信支付成功后要干嘛
            ToastUtil.show(this, "支付成功!");
            requestCheckStatus();
            Intent intent = new Intent(this, PayStatusActivity.class);
            intent.putExtra("status", "success");
            intent.putExtra("payType", "wechat");
            intent.putExtra("totalprice", orderInfo.orderVoAmount);
            intent.putExtra("orderId", orderInfo.orderVoId);
            intent.putExtra("orderVoName", orderInfo.orderVoName);
            intent.putExtra("orderType", "30");
            startActivity(intent);
        } else if (event.getType().equals("wxpayfail")) {//微信支付失败后要干嘛
            Intent intent = new Intent(this, PayStatusActivity.class);
            intent.putExtra("status", "failed");
            intent.putExtra("payType", "wechat");
            intent.putExtra("totalprice", orderInfo.orderVoAmount);
            intent.putExtra("orderId", orderInfo.orderVoId);
            intent.putExtra("orderVoName", orderInfo.orderVoName);
            intent.putExtra("orderType", "30");
            startActivity(intent);
        } else if (event.getType().equals("paySuccess")) {//请求详情页
            getCourseSeries();
        }
    }

    /**
     * 查询支付状态
     */
    private void requestCheckStatus() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", id);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.checkCourseStatus, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                String flag = response.responseData.flag;
                // With coursePrice "0" this takes the free branch, and with "19.9" it takes the
                // paid branch below.
                if (TextUtils.isEmpty(coursePrice) || coursePrice.equals("0.0") || coursePrice.equals("0")) {
                    //免费课程
                    if ("0".equals(flag)) { //未报名
                        // A status-4 series that the user has not joined gets a grey, disabled
                        // button, and status keeps its previous value.
                        if (seriesInfo.getStatus() == 4) {//如果直播已结束
                            enrol_textView.setText("直播结束");
                            enrol_textView.setBackground(getResources().getDrawable(R.drawable.round_gray_radiu5));
                            enrol_textView.setEnabled(false);
                        } else {
                            status = "free";
                            enrol_textView.setText("立即报名");
                        }
                    } else if ("1".equals(flag)) {//已报名
                        status = "join";//状态为已报名
                        // A series status outside 1, 3 and 4 sets status to "join" but keeps the
                        // current label.
                        switch (seriesInfo.getStatus()) {
                            case 1:
                                enrol_textView.setText("立即进入");
                                break;
                            case 3:
                                enrol_textView.setText("正在直播");
                                break;
                            case 4:
                                // Only a null list counts as having no replay; an empty list still
                                // shows "回看".
                                if (seriesInfo.getTenCentCourseLiveFilesList() == null) {
                                    enrol_textView.setText("直播结束");
                                    enrol_textView.setBackground(getResources().getDrawable(R.drawable.round_gray_radiu5));
                                    enrol_textView.setEnabled(false);
                                } else {
                                    enrol_textView.setText("回看");
                                }
                                break;
                        }
                    }
                } else {
                    //付费课程
                    if ("0".equals(flag)) { //未付款
                        if (seriesInfo.getStatus() == 4) {
                            enrol_textView.setText("直播结束");
                            enrol_textView.setBackground(getResources().getDrawable(R.drawable.round_gray_radiu5));
                            enrol_textView.setEnabled(false);
                        } else {
                            status = "pay"; //状态更改为 付款
                            enrol_textView.setText("立即支付");
                        }
                    } else if ("1".equals(flag)) { //已付款
                        status = "join";
                        switch (seriesInfo.getStatus()) {
                            case 1:
                                enrol_textView.setText("立即进入");
                                break;
                            case 3:
                                enrol_textView.setText("正在直播");
                                break;
                            case 4:
                                if (seriesInfo.getTenCentCourseLiveFilesList() == null) {
                                    enrol_textView.setText("直播结束");
                                    enrol_textView.setBackground(getResources().getDrawable(R.drawable.round_gray_radiu5));
                                    enrol_textView.setEnabled(false);
                                } else {
                                    enrol_textView.setText("回看");
                                }
                                break;
                        }
                    }
                }
            }

            // On a failure reply the button keeps its previous label and mode.
            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(CourseSeriesDetailActivity.this, code, msg);
            }
        });
    }

    /**
     * 立即购买方式
     */
    private void requestCommitCourse() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", id);
        params.addFormDataPart("UserId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("ItemsCount", "1");
        params.addFormDataPart("Mobile", AccountInfo.getInstance().loadAccount().mobile);
        params.addFormDataPart("TotalAmount", coursePrice);
        params.addFormDataPart("payType", payType);
        params.addFormDataPart("payMode", "0");
        HttpRequestUtil.httpRequest(1, Api.getCourseOrderId, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                orderInfo = response.responseData.order;
                if (payType.equals("1")) {
                    tmoney = Utils.toFloat(coursePrice);
                    Pay(orderInfo.orderVoId, orderInfo.orderVoName, tmoney, 3);
                } else if (payType.equals("2")) {
                    tmoney = Utils.toFloat(coursePrice);
                    Pay(orderInfo.orderVoId, orderInfo.orderVoName, tmoney, 4);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(CourseSeriesDetailActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(CourseSeriesDetailActivity.this, code, msg);
            }
        });
    }

    /**
     * 获取课程
     */
    private void getCourses() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("coursesId", id);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getCourses, params, new LoginRequestCallback() {
            @Override
            @SuppressLint("NewApi")
            public void onSuccess(LoginResponse response) {
                // An answer that arrives after the screen is gone has nowhere to show the course.
                if (isDestroyed()) {
                    return;
                }
                courseInfo = response.responseData.courses;
                flag = response.responseData.flag;
                coursePrice = response.responseData.courses.getCoursePrice();
                requestCheckStatus();
                // The series view shows the course logo, and the lesson view shows the first
                // comma-separated series logo; for example "a.jpg,b.jpg" loads "a.jpg".
                if (response.responseData.courses.getCourseLogo() != null && !isSeries) {
                    Utils.LoadPicUrl(CourseSeriesDetailActivity.this, Utils.UrlWithHttp(response.responseData.courses.getCourseLogo()), imageView, "", "pic");
                }
                if (seriesInfo.getSeriesLogo() != null && isSeries) {
                    String[] logos = seriesInfo.getSeriesLogo().split(",");
                    if (logos.length >= 1) {
                        Utils.LoadPicUrl(CourseSeriesDetailActivity.this, Utils.UrlWithHttp(logos[0]), imageView, "", "pic");
                    }
                }
                enrol_textView.setVisibility(View.VISIBLE);
                enrol_textView.setEnabled(true);
                CommonUtils.dismiss(CourseSeriesDetailActivity.this);
            }

            // When the course cannot be loaded, the button is disabled so none of the click
            // branches run.
            @Override
            public void onFailure(int errorCode, String msg) {
                enrol_textView.setEnabled(false);
                CommonUtils.dismiss(CourseSeriesDetailActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                enrol_textView.setEnabled(false);
                CommonUtils.dismiss(CourseSeriesDetailActivity.this);
            }
        });
    }

    /**
     * First step of the chain; only a successful reply goes on to getCourses, and a failure just
     * dismisses the progress indicator.
     */
    private void getCourseSeries() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", seriesId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getCourseSeries, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                seriesInfo = response.responseData.courseSeries;
                getCourses();

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(CourseSeriesDetailActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.dismiss(CourseSeriesDetailActivity.this);
            }
        });
    }

    /**
     * 报名免费课程
     */
    private void enroll() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", id);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.enroll, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                flag = "1";//状态改为已报名
                status = "join";
                switch (seriesInfo.getStatus()) {
                    case 1:
                        enrol_textView.setText("立即进入");
                        break;
                    case 3:
                        enrol_textView.setText("正在直播");
                        break;
                    case 4:
                        if (seriesInfo.getTenCentCourseLiveFilesList() == null) {
                            enrol_textView.setText("直播结束");
                        } else {
                            enrol_textView.setText("回看");
                        }
                        break;
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(CourseSeriesDetailActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(CourseSeriesDetailActivity.this, code, msg);
            }
        });
    }

    /**
     * Launches the screen with the extras that initData reads; FLAG_ACTIVITY_NEW_TASK allows the
     * call from a context that is not an Activity.
     */
    public static void start(Context context, String seriesName, String id, String seriesId, boolean isHost, boolean isSeries, boolean isEdit, String sGroupId, String userId) {
        Intent intent = new Intent(context, CourseSeriesDetailActivity.class);
        intent.putExtra("id", id);//课程ID
        intent.putExtra("isHost", isHost);//是否是主持
        intent.putExtra("isSeries", isSeries);//是否是系列
        intent.putExtra("seriesName", seriesName);//系列名称
        intent.putExtra("seriesId", seriesId);//系列ID
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("sGroupId", sGroupId);
        intent.putExtra("userId", userId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the progress indicator in case a request is still running, and unregisters
        // from EventBus so no more events reach the destroyed screen.
        super.onDestroy();
        CommonUtils.dismiss(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so that share flows started from ShareDialog can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles only this screen's request code. After a grant it resumes the action recorded in
        // PermissCode; after a denial it shows a dialog that leads to the app settings.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (PermissionUtils1.isPermissionRequestSuccess(grantResults)) {
                if (PermissCode!=null&&PermissCode.equals("1")){
                    share();
                }else if (!TextUtils.isEmpty(PermissCode)&&PermissCode.equals("2")){
                    IMLiveRoomActivity.start(this,false,seriesInfo,sGroupId,userId);
                }
            } else {
                PermissionUtils1.showToAppSettingDialog(this);
            }
        }
    }

    private void share() {
        // The link is built as SHARE_URL + classroom_detail + course id, followed by the user's
        // uniqueCode, the seriesId and typeFlag=1 as query parameters.
        url = Api.SHARE_URL+Api.classroom_detail + id+
                "?fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode + "&seriesId=" + seriesId+"&typeFlag=1";
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setTitle("健康课堂");
        // Uses the course name when seriesName is empty; otherwise uses seriesName without its
        // first character.
        if (TextUtils.isEmpty(seriesName)) {
            shareDialog.setContent(courseInfo.getCourseName());
        } else {
            shareDialog.setContent(seriesName.substring(1));
        }
        shareDialog.setImageUrl(courseInfo.getCourseLogo());
        shareDialog.setUrl(url);
        shareDialog.setFrom("class");
        shareDialog.setMore(true);
        shareDialog.setListener(this);
        // Overrides the earlier setImageUrl call, so the logo shared is the one prefixed with
        // PIC_URL.
        shareDialog.setImageUrl(Api.PIC_URL + courseInfo.getCourseLogo());
        Log.i("@@@share", courseInfo.getCourseName() + "," + url+","+Api.PIC_URL + courseInfo.getCourseLogo());
        shareDialog.show();
        // Sets the window animation and widens the dialog to the full display width after show().
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        WindowManager windowM = getWindowManager();
        Display display = windowM.getDefaultDisplay();
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
        //设置dialog宽度为屏幕宽度
        lp.width = display.getWidth();
        shareDialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onShareInApp() {
        Intent intent = new Intent(this, SharePatientActivity.class);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.id = seriesId;
        shareInfo.userId = AccountInfo.getInstance().loadAccount().userId;
        shareInfo.title = "健康课堂";
        shareInfo.startId = "";
        shareInfo.logo = Api.PIC_URL + courseInfo.getCourseLogo();
        if (TextUtils.isEmpty(seriesName)) {
            shareInfo.brief = courseInfo.getCourseName();
        } else {
            shareInfo.brief = seriesName.substring(1);
        }
        shareInfo.stype = "4";
        shareInfo.courseId = id;
        shareInfo.seriesId = seriesId;
        shareInfo.sGroupId = sGroupId;
        shareInfo.courseUserId = userId;
        String json = new Gson().toJson(shareInfo);
        intent.putExtra("text", json);
        startActivity(intent);
    }

    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onCancelOutApp() {

    }
}
