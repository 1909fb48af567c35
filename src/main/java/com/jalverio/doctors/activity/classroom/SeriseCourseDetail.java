/*
 * Shows one course, or one lesson of a series, and drives the button that lets the user enrol, pay
 * for or enter it. Loading runs as a chain: getCourseSeries stores seriesInfo, then getCourses
 * stores courseInfo and coursePrice, then requestCheckStatus combines the price, the purchase flag
 * and the series status to set the button text and the status field. A click on the button
 * dispatches on status to enroll, to an order request followed by Pay, or to a toast. Payment
 * results come back through the Pay listener or through EventBus refresh events, and both paths
 * open PayStatusActivity and re-run the status check.
 */
package com.jalverio.doctors.activity.classroom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.jalverio.doctors.dialog.ShareDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.OnChooseListenner;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.model.ShareInfo;
import com.jalverio.doctors.utils.AppPay;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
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
 * Builds on PayActivity for its pay method and listens to ShareDialog so an in-app share opens
 * SharePatientActivity.
 */
public class SeriseCourseDetail extends PayActivity implements ShareDialog.OnShareInAppListener {
    @BindView(R.id.m_back_iv)
    ImageView back_imageView;
    @BindView(R.id.m_title_tv)
    TextView title_textView;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.enrol_textView)
    TextView enrol_textView;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    /**
     * Starts at "0", is overwritten from the getCourses response and set to "1" after a successful
     * enroll; requestCheckStatus reads its own local flag, not this field.
     */
    private String flag = "0";
    private boolean isEdit;
    /**
     * Filled from getBooleanExtra with a default of false, so it is never null once initData has
     * run.
     */
    private Boolean isSeries;
    private String id;
    /**
     * Holds the catalogue page, which is created only when isSeries is false.
     */
    private Fragment courseSeriesFragment;
    String seriesId;
    CourseInfo courseInfo;
    CourseSeriesInfo seriesInfo;
    /**
     * One of "free", "pay" or "join", set by requestCheckStatus or enroll; while it is still null,
     * or after the button is set to the ended state, a click on the enrol button matches no
     * branch.
     */
    String status;
    /**
     * Price text from the getCourses response; an empty value, "0" or "0.0" is treated as a free
     * course.
     */
    private String coursePrice;
    private OrderInfo orderInfo;
    /**
     * Pay type string from ChoosePayDialog; requestCommitCourse acts on "1" and "2" only.
     */
    String payType;
    String sGroupId;
    String userId;
    float tmoney;
    String url;
    private Boolean isHost;
    private String seriesName;
    /**
     * Tab titles; they are kept index-aligned with fragmentList so tab position N shows fragment
     * N.
     */
    private List<String> itemList=new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        ButterKnife.bind(this);
        // Registration is needed to receive the WeChat pay result events in onRefreshEvent;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Progress stays up until getCourses finishes or one of the loading requests fails.
        CommonUtils.loadProgress(this);
        // initData must run before initView, because initView builds the tabs and fragments from
        // the extras it reads.
        initData();
        initView();
        Utils.setImage(this, imageView,1.0,0.4);
        // Starts the loading chain; the button stays in its layout state until the chain reaches
        // requestCheckStatus.
        getCourseSeries();
        BarTextColorUtils.StatusBarLightMode(this,true);
    }

    private void initData() {
        Intent intent = getIntent();
        // Course id used by every request, by the fragments and by the share URL.
        id = intent.getStringExtra("id");
        seriesId = intent.getStringExtra("seriesId");
        isHost = intent.getBooleanExtra("isHost", false);
        isSeries = intent.getBooleanExtra("isSeries", false);
        isEdit = intent.getBooleanExtra("isEdit", false);
        seriesName = intent.getStringExtra("seriesName");
        sGroupId = intent.getStringExtra("sGroupId");
        userId = intent.getStringExtra("userId");
    }

    private void initView() {
        // A series lesson opened by a non-host has only the details page, so the tab strip is
        // hidden.
        if(isSeries&&!isHost){
            tabLayout.setVisibility(View.GONE);
        }
        back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Series lessons get the lesson-detail title; whole courses get the course-detail title
        // and a visible share icon.
        if(isSeries){
            title_textView.setText("课时详情");
        }else {
            title_textView.setText("课程详情");
            mRightIv.setVisibility(View.VISIBLE);
            mRightIv.setImageResource(R.mipmap.share_gray);
        }
        // A whole course gets two pages, details and catalogue; a series lesson gets the details
        // page only.
        if(!isSeries){
            itemList.add("详情");
            fragmentList.add(HomeCourseDetailFragment.newInstance(id,seriesName));
            itemList.add("目录");
            courseSeriesFragment = CourseSeriesListFragment.newInstance(id,isHost,isEdit,seriesName);
            fragmentList.add(courseSeriesFragment);
        }else{
            itemList.add("详情");
            fragmentList.add(HomeCourseDetailFragment.newInstance(id,seriesName));
        }
        // Tabs are added in list order so that tab positions match the adapter's page positions.
        for (int i = 0; i < itemList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(itemList.get(i)));
        }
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

        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseInfo == null) {
                    return;
                }
                // The share link carries the course id and the logged-in account's uniqueCode as
                // the fromunique parameter.
                url=Api.SHARE_URL+Api.classroom_detail+id+"?fromunique="+ AccountInfo.getInstance().loadAccount().uniqueCode+"&typeFlag=1";
                ShareDialog shareDialog=new ShareDialog(SeriseCourseDetail.this);
                shareDialog.setTitle("健康课堂");
                // If seriesName is set, its first character is dropped; otherwise the course name
                // from getCourses is used. The same rule is repeated in onShareInApp.
                shareDialog.setContent(TextUtils.isEmpty(seriesName) ? courseInfo.getCourseName() : seriesName.substring(1));
                shareDialog.setMore(true);
                shareDialog.setListener(SeriseCourseDetail.this);
                shareDialog.setUrl(url);
                shareDialog.setFrom("class");
                shareDialog.setImageUrl(Api.PIC_URL+ courseInfo.getCourseLogo());
                Log.i("@@@share",courseInfo.getCourseName()+","+url+","+Api.PIC_URL+ courseInfo.getCourseLogo());
                shareDialog.show();
                // Slide animation, then the dialog window is stretched to the full display width.
                shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                WindowManager windowManager =getWindowManager();
                Display display=windowManager.getDefaultDisplay();
                WindowManager.LayoutParams lp=shareDialog.getWindow().getAttributes();
                lp.width=display.getWidth();
                shareDialog.getWindow().setAttributes(lp);
            }
        });

        enrol_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "free" enrols directly, "join" only tells the user to pick a specific lesson to
                // enter the room, and "pay" opens the payment chooser.
                if ("free".equals(status)) {
                    //免费立即安排
                    enroll();
                } else if ("join".equals(status)) {
                    ToastUtil.show(SeriseCourseDetail.this, "请选择具体课时进入房间");
                } else if ("pay".equals(status)) {
                    // The chosen string from chooseTime becomes payType, and an order is requested
                    // at once with coursePrice as the amount.
                    ChoosePayDialog choosePayDialog=new ChoosePayDialog(SeriseCourseDetail.this);
                    choosePayDialog.setStatus("pay");
                    choosePayDialog.setPayMoney(coursePrice);
                    choosePayDialog.setOnChooseListenner(new OnChooseListenner() {
                        @Override
                        public void chooseTime(String s) {
                            payType=s;
                            requestCommitCourse();
                        }

                        @Override
                        public void chooseAddress(boolean isCity, String s, String s1) {

                        }
                    });
                    choosePayDialog.show();
                }
            }
        });
    }

    /**
     * Pay type 3 or 4 comes from requestCommitCourse; the listener reports the result.
     */
    private void Pay(final String order_id, final String orderName, final float tmoney, final int type) {
        pay(order_id, orderName, tmoney, type, new AppPay.OnPayListener() {
                    @Override
                    public void onFinish(boolean success) {
                        // The result page receives the outcome, amount, order id and name; order
                        // type "30" is sent on every path in this class.
                        Intent intent = new Intent(SeriseCourseDetail.this, PayStatusActivity.class);
                        if (success) {
                            ToastUtil.show(SeriseCourseDetail.this, "支付成功!");
                            // Re-runs the status check so that, once the purchase is recorded, the
                            // button can switch to the join state.
                            requestCheckStatus();
                            intent.putExtra("status", "success");
                        } else {
                            intent.putExtra("status", "failed");
                        }
                        intent.putExtra("payType", "alipay");
                        intent.putExtra("totalprice", tmoney + "");
                        intent.putExtra("orderId", order_id);
                        intent.putExtra("orderVoName", orderName);
                        intent.putExtra("orderType", "30");
                        startActivity(intent);
                    }
        });

    }

    /**
     * Handles WeChat pay results and a generic "paySuccess" refresh. The WeChat branches read
     * orderInfo, which is filled by requestCommitCourse, so they depend on an order having been
     * created first.
     */
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        if (event.getType().equals("wxpaysuccess")) {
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

        } else if (event.getType().equals("wxpayfail")) {
            Intent intent = new Intent(this, PayStatusActivity.class);
            intent.putExtra("status", "failed");
            intent.putExtra("payType", "wechat");
            intent.putExtra("totalprice", orderInfo.orderVoAmount);
            intent.putExtra("orderId", orderInfo.orderVoId);
            intent.putExtra("orderVoName", orderInfo.orderVoName);
            intent.putExtra("orderType", "30");
            startActivity(intent);
        }else if(event.getType().equals("paySuccess")){
            // Re-runs the whole loading chain from the series request.
            getCourseSeries();
        }
    }

    /**
     * Asks the server whether the current user has bought or joined the course (flag "0" means no,
     * "1" means yes) and sets the button text and status from that flag, the price and
     * seriesInfo's status.
     */
    private void requestCheckStatus() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", id);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.checkCourseStatus, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                String flag = response.responseData.flag;
                // Example: coursePrice "0.0" fails this test and takes the free branch; with flag
                // "0" and series status 2, status becomes "free" and the button shows the
                // enrol-now label.
                if (!TextUtils.isEmpty(coursePrice) && (!coursePrice.equals("0.0")) && (!coursePrice.equals("0"))) {
                    //收费的课程
                    //flag:0:未购买  1：已购买
                    if ("0".equals(flag)) {
                        // Status 4 with no purchase disables the button with the ended label; any
                        // other status offers payment.
                        if (seriesInfo.getStatus() == 4) {
                            enrol_textView.setText("直播结束");
                            enrol_textView.setBackgroundResource(R.drawable.round_gray_radiu5);
                            enrol_textView.setEnabled(false);
                        } else {
                            status = "pay";
                            enrol_textView.setText("立即支付");
                        }
                    } else if ("1".equals(flag)) {
                        //已购买 status变为join
                        status = "join";
                        // Statuses other than 1, 3 and 4 leave the button text unchanged, but
                        // status is still "join".
                        switch (seriesInfo.getStatus()) {
                            case 1:
                                enrol_textView.setText("立即进入");
                                break;
                            case 3:
                                //直播中
                                enrol_textView.setText("正在直播");
                                break;
                            case 4:
                                // After status 4, a null live-files list means nothing can be
                                // replayed, so the button is disabled; otherwise it offers
                                // playback.
                                if (seriesInfo.getTenCentCourseLiveFilesList() == null) {
                                    enrol_textView.setText("直播结束");
                                    enrol_textView.setBackgroundResource(R.drawable.round_gray_radiu5);
                                    enrol_textView.setEnabled(false);
                                } else {
                                    enrol_textView.setText("回看");
                                }
                                break;
                        }
                    }
                } else {
                    //免费的
                    if ("0".equals(flag)) {
                        if (seriesInfo.getStatus() == 4) {
                            enrol_textView.setText("直播结束");
                            enrol_textView.setBackgroundResource(R.drawable.round_gray_radiu5);
                            enrol_textView.setEnabled(false);
                        } else {
                            status = "free";
                            enrol_textView.setText("立即报名");
                        }
                    } else if ("1".equals(flag)) {
                        //已报名 status变为join
                        status = "join";
                        switch (seriesInfo.getStatus()) {
                            case 1:
                                enrol_textView.setText("立即进入");
                                break;
                            case 3:
                                //直播中
                                enrol_textView.setText("正在直播");
                                break;
                            case 4:
                                if (seriesInfo.getTenCentCourseLiveFilesList() == null) {
                                    enrol_textView.setText("直播结束");
                                    enrol_textView.setBackgroundResource(R.drawable.round_gray_radiu5);
                                    enrol_textView.setEnabled(false);
                                } else {
                                    enrol_textView.setText("回看");
                                }
                                break;
                        }
                    }
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(SeriseCourseDetail.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });

    }

    /**
     * Creates an order for one item of this course at coursePrice, with the pay type chosen in the
     * dialog; the returned order is kept in orderInfo for the payment and result screens.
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
                // payType "1" is paid with type 3 and "2" with type 4; any other value creates the
                // order but starts no payment.
                if (payType.equals("1")) {
                    tmoney = Utils.toFloat(coursePrice);
                    Pay(orderInfo.orderVoId, orderInfo.orderVoName, tmoney, 3);
                } else if (payType.equals("2")) {
                    tmoney = Utils.toFloat(coursePrice);
                    Pay(orderInfo.orderVoId, orderInfo.orderVoName, tmoney, 4);
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(SeriseCourseDetail.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(SeriseCourseDetail.this, msg);
            }
        });
    }

    /**
     * Loads the course itself; the success path fills courseInfo and coursePrice, which the status
     * check, the share dialog and onShareInApp read later.
     */
    private void getCourses() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("coursesId", id);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getCourses, params, new LoginRequestCallback() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(LoginResponse response) {
                // An answer that arrives after the screen is gone has nowhere to show the course.
                if (isDestroyed()) {
                    return;
                }
                courseInfo = response.responseData.courses;
                flag = response.responseData.flag;
                coursePrice = response.responseData.courses.getCoursePrice();
                // Safe to run here because getCourseSeries has already set seriesInfo and
                // coursePrice was just assigned.
                requestCheckStatus();
                // The logo is loaded only when the server sends one; the share paths still append
                // getCourseLogo to PIC_URL.
                if(response.responseData.courses.getCourseLogo()!=null){
                    Utils.LoadPicUrl(SeriseCourseDetail.this, Utils.UrlWithHttp(response.responseData.courses.getCourseLogo()), imageView,"","pic");
                }
                // The button becomes visible and enabled only after a successful load; both
                // failure callbacks disable it.
                enrol_textView.setEnabled(true);
                enrol_textView.setVisibility(View.VISIBLE);
                CommonUtils.dismiss(SeriseCourseDetail.this);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                enrol_textView.setEnabled(false);
                CommonUtils.dismiss(SeriseCourseDetail.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                enrol_textView.setEnabled(false);
                CommonUtils.dismiss(SeriseCourseDetail.this);
            }
        });
    }

    /**
     * Must complete before getCourses, because requestCheckStatus reads seriesInfo.getStatus() in
     * its callback.
     */
    private void getCourseSeries() {
        //根据系列课id获取详情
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
                CommonUtils.dismiss(SeriseCourseDetail.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.dismiss(SeriseCourseDetail.this);
            }
        });
    }

    /**
     * Enrols the user in a free course; on success the state switches to joined, and the button
     * text follows the same status rules as requestCheckStatus.
     */
    private void enroll() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", id);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.enroll, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Updated locally without another status request.
                flag = "1";
                status = "join";
                switch (seriesInfo.getStatus()) {
                    case 1:
                        enrol_textView.setText("立即进入");
                        break;
                    case 3:
                        //直播中
                        enrol_textView.setText("正在直播");
                        break;
                    case 4:
                        if (seriesInfo.getTenCentCourseLiveFilesList() == null) {
                            enrol_textView.setText("直播结束");
                            enrol_textView.setBackgroundResource(R.drawable.round_gray_radiu5);
                        } else {
                            enrol_textView.setText("回看");
                        }
                        break;
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(SeriseCourseDetail.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(SeriseCourseDetail.this, code, msg);
            }
        });
    }

    /**
     * The extra keys written here are the ones initData reads, so a rename must change both
     * places.
     */
    public static void start(Context context, String seriesName, String id, String seriesId, boolean isHost, boolean isSeries, boolean isEdit, String sGroupId, String userId) {
        Intent intent = new Intent(context, SeriseCourseDetail.class);
        intent.putExtra("id", id);
        intent.putExtra("isHost", isHost);
        intent.putExtra("isSeries", isSeries);
        intent.putExtra("seriesName", seriesName);
        intent.putExtra("seriesId", seriesId);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("sGroupId", sGroupId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any progress left showing by an unfinished request before the EventBus
        // registration is dropped.
        CommonUtils.dismiss(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI so that shares done through its platforms
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onShareInApp() {
        Intent intent=new Intent(this, SharePatientActivity.class);
        ShareInfo shareInfo=new ShareInfo();
        shareInfo.id=seriesId;
        shareInfo.userId=AccountInfo.getInstance().loadAccount().userId;
        shareInfo.title="健康课堂";
        shareInfo.startId="";
        shareInfo.logo = Api.PIC_URL + courseInfo.getCourseLogo();
        if(TextUtils.isEmpty(seriesName)){
            shareInfo.brief=courseInfo.getCourseName();
        }else{
            shareInfo.brief=seriesName.substring(1);
        }
        // stype "4" is the type sent for shares made from this screen.
        shareInfo.stype="4";
        shareInfo.courseId=id;
        shareInfo.seriesId=seriesId;
        shareInfo.sGroupId = sGroupId;
        shareInfo.courseUserId = userId;
        String json = new Gson().toJson(shareInfo);
        intent.putExtra("text",json);
        startActivity(intent);
    }

    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onCancelOutApp() {

    }
}
