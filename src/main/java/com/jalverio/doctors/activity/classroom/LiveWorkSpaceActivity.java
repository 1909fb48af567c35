/*
 * Shows the live-broadcast workbench for the signed-in user: a header card for the current live
 * series and a paged list of courses waiting to be broadcast. Each resume and each pull-to-refresh
 * fires two independent HTTP requests. One fills the header card and coursePeriodInfo; the other
 * fills courseSeriesInfos, which the adapter reads directly. Tapping the card checks the broadcast
 * flag, the network and three runtime permissions before opening the live room, and if permissions
 * must be asked for, the flow resumes in onRequestPermissionsResult. Tapping a list row opens that
 * course in host and edit mode.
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
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.MyCourseAdapter;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.NetWorkerUtils;
import com.jalverio.doctors.utils.OnItemClickListener;
import com.jalverio.doctors.utils.PermissionUtils1;
import com.personal.baseutils.Api;
import com.personal.baseutils.BaseApplication;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LiveWorkSpaceActivity extends BaseActivity {
    @BindView(R.id.m_back_iv)
    ImageView back_imageView;
    @BindView(R.id.m_title_tv)
    TextView title_textView;
    @BindView(R.id.m_right_iv)
    ImageView start_imageView;
    @BindView(R.id.logo_imageView)
    ImageView logo_imageView;
    @BindView(R.id.name_textView)
    TextView name_textView;
    @BindView(R.id.number_textView)
    TextView number_textView;
    @BindView(R.id.time_textView)
    TextView time_textView;
    @BindView(R.id.live_layout)
    RelativeLayout live_layout;
    @BindView(R.id.courseName_textView)
    TextView courseName_textView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_view)
    ImageView noView;
    /**
     * Built once in initView around courseSeriesInfos itself, so every change to that list must be
     * followed by a notify call for the rows to update.
     */
    private MyCourseAdapter myCourseAdapter;

    /**
     * One-based page number sent as curPage; pull-to-refresh resets it to 1 and each load-more
     * that is allowed advances it by one.
     */
    private int page = 1;
    /**
     * Gates load-more: it starts true and pull-to-refresh sets it true again, but a successful
     * list response with fewer than ten rows sets it false, after which a load-more gesture only
     * closes the footer without requesting anything.
     */
    boolean isRefresh = true;
    //课程列表
    private List<CourseInfo> courseInfoList = new ArrayList<>();
    private List<CourseSeriesInfo> courseSeriesInfos = new ArrayList<>();
    /**
     * Series shown in the header card; it stays null until the series request returns a series
     * with an id, and both the card's click handler and the permission result read it.
     */
    private CourseSeriesInfo coursePeriodInfo;
    /**
     * Passed when asking for the permissions below and matched in onRequestPermissionsResult to
     * route the answer back to opening the live room.
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;
    private static final String[] requestPermissions = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_work_space);
        // Binding must come before initView, which uses the bound views at once.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, not only on creation, so returning from course
        // creation shows fresh data; page is not reset here, so the list request reuses the last
        // page value.
        getPalyCourseSeries();
        getCourseList();
    }

    private void initView() {
        //返回
        back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_textView.setText("直播工作台");
        start_imageView.setVisibility(View.VISIBLE);
        start_imageView.setImageResource(R.mipmap.start_live);
        // The right-hand title icon, made visible here, opens course creation.
        start_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateCourseActivity.start(LiveWorkSpaceActivity.this);
            }
        });


//        初始化直播系列课
        live_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The room opens only when the series exists and its timeFlag is exactly the
                // string "1"; a null series, a null flag or any other value falls through to the
                // toast saying it is not yet broadcast time.
                if (coursePeriodInfo != null && coursePeriodInfo.getTimeFlag() != null && coursePeriodInfo.getTimeFlag().equals("1")) {
                    if(NetWorkerUtils.isNetworkAvalible(LiveWorkSpaceActivity.this)){
                        // If all three permissions are already held, the room opens at once.
                        // Otherwise they are requested again with REQUEST_CODE_PERMISSIONS,
                        // whether or not the user chose not to be asked again, and the answer
                        // arrives in onRequestPermissionsResult.
                        PermissionUtils1.checkMorePermissions(LiveWorkSpaceActivity.this, requestPermissions, new PermissionUtils1.PermissionCheckCallBack() {
                            @Override
                            public void onHasPermission() {
                                IMLiveRoomActivity.start(LiveWorkSpaceActivity.this, true, coursePeriodInfo, coursePeriodInfo.getsGroupId(), coursePeriodInfo.getUserId());
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDown(String... permission) {
                                PermissionUtils1.requestMorePermissions(LiveWorkSpaceActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                                PermissionUtils1.requestMorePermissions(LiveWorkSpaceActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
                            }
                        });
                    }else{
                        // With no network, a confirm dialog is shown whose button closes it and
                        // opens the system wireless settings screen.
                        final ConfirmDialog dialog = new ConfirmDialog(LiveWorkSpaceActivity.this);
                        dialog.setMessage("当前没有可以使用的网络，请设置网络！");
                        dialog.setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                activity.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 0);
                            }
                        });
                        dialog.show();
                    }

                } else {
                    ToastUtil.show(LiveWorkSpaceActivity.this, "未到直播时间");
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the list response clear the old rows instead of
                // appending to them, and setting isRefresh lets the next load-more fetch again.
                page = 1;
                isRefresh = true;
                getPalyCourseSeries();
                getCourseList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Both branches must leave the footer finished: the skip path closes it here, and
                // the fetch path closes it through the request callbacks.
                if (!isRefresh) {
                    refreshLayout.finishLoadmore(true);
                } else {
                    page++;
                    getCourseList();
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter is given the same list object that getCourseList clears and fills, so those
        // changes are what it displays.
        myCourseAdapter = new MyCourseAdapter(this, courseSeriesInfos);

        recyclerView.setAdapter(myCourseAdapter);
        myCourseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(LiveWorkSpaceActivity.this, MyCourseActivity.class);
                // The row position indexes courseSeriesInfos directly, which holds because the
                // adapter was built on that same list.
                intent.putExtra("coursesId", courseSeriesInfos.get(position).getCourseId());
                intent.putExtra("seriesId", courseSeriesInfos.get(position).getSeriesId());
                intent.putExtra("isHost", true);
                intent.putExtra("isSeries", false);
                intent.putExtra("isEdit", true);
                // The series name is passed with a leading hyphen, so a series named "A" arrives
                // as "-A".
                intent.putExtra("seriesName", "-" + courseSeriesInfos.get(position).getSeriesName());
                startActivity(intent);

            }
        });

    }

    //    获取工作台课程
    private void getCourseList() {
        RequestParams params = new RequestParams();
        // Asks for ten rows per page; for example, page 2 asks for the second block of ten, and
        // its rows are appended after page 1's.
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getAllWaitPlay, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                if (loginResponse.responseData != null) {
                    // Only page 1 clears the list, so a refresh replaces the rows while later
                    // pages append to them.
                    if (page == 1) {
                        courseSeriesInfos.clear();
                    }
                    // Rows are appended in the order the server returns them, and duplicates
                    // across pages are not filtered.
                    courseSeriesInfos.addAll(loginResponse.responseData.courseSeriesList);
                    myCourseAdapter.notifyDataSetChanged();
                    // The empty-state image shows only when the list holds no rows after this
                    // response.
                    if (courseSeriesInfos.size() > 0) {
                        noView.setVisibility(View.GONE);
                    } else {
                        noView.setVisibility(View.VISIBLE);
                    }
                    isRefresh = loginResponse.responseData.courseSeriesList.size() >= 10;
                }
                // Both spinners are closed on every outcome, including a null responseData, so
                // neither the refresh header nor the load-more footer keeps spinning.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure the list keeps its previous rows and isRefresh is left unchanged.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                CommonUtils.onFailure(LiveWorkSpaceActivity.this, errorCode, msg);
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }
        });
    }

    //    获取直播系列课
    private void getPalyCourseSeries() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getPalyCourseSeries, params, new LoginRequestCallback() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // The card shows only when the response carries a series with a non-null id;
                // otherwise it is hidden, but coursePeriodInfo keeps any earlier value.
                if (loginResponse.responseData != null && loginResponse.responseData.courseSeries != null && loginResponse.responseData.courseSeries.getSeriesId() != null) {
                    live_layout.setVisibility(View.VISIBLE);
                    // The series' user info is stored in a static field on BaseApplication, which
                    // makes it shared beyond this screen.
                    BaseApplication.courseUserInfo = loginResponse.responseData.courseSeries.getCourseUserInfo();
                    Utils.LoadPicUrl(LiveWorkSpaceActivity.this, Utils.UrlWithHttp(loginResponse.responseData.courseSeries.getSeriesLogo()), logo_imageView, "", "pic");
                    coursePeriodInfo = loginResponse.responseData.courseSeries;
                    courseName_textView.setText(loginResponse.responseData.courseSeries.getSeriesName());
                    // The number field shows the series' userId, the same id that is later passed
                    // to the live room.
                    number_textView.setText(loginResponse.responseData.courseSeries.getUserId());
                    // timeBegin is formatted through Utils.convertSencodDate with the pattern
                    // year-month-day hour:minute.
                    time_textView.setText(Utils.convertSencodDate(loginResponse.responseData.courseSeries.getTimeBegin(), "yyyy-MM-dd HH:mm"));
                } else {
                    live_layout.setVisibility(View.GONE);
                }
            }


            // A failure here leaves the card as it was; only onDefeat reports to the user, through
            // CommonUtils.onFailure.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                CommonUtils.onFailure(LiveWorkSpaceActivity.this, errorCode, msg);
            }
        });
    }


    /**
     * Entry point for other screens; it needs only a Context and passes no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LiveWorkSpaceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permission, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                // Only the request made from the live-room flow is handled. When every permission
                // is granted, the room opens with the same arguments as the direct path; otherwise
                // a dialog points the user to the app settings.
                if (PermissionUtils1.isPermissionRequestSuccess(grantResults)) {
                    //权限获取成功，进入直播间
                    IMLiveRoomActivity.start(LiveWorkSpaceActivity.this, true, coursePeriodInfo, coursePeriodInfo.getsGroupId(), coursePeriodInfo.getUserId());
                } else {
                    PermissionUtils1.showToAppSettingDialog(LiveWorkSpaceActivity.this);
                }
                break;

            default:
                break;
        }
    }
}
