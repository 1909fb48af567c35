/*
 * Lists courses in a screen with pull-to-refresh, a label filter dropdown and tap-to-open details.
 * onCreate inflates and binds the layout, initView wires the listeners and the filter dialog, and
 * then the first page is requested. getCourseList posts the current page and courseLabelId. Its
 * success callback clears courseInfos on page 1, appends the rows and passes the list to the
 * adapter. The refresh listener, the load-more listener and the dialog all change page or
 * courseLabelId, then call getCourseList again.
 */
package com.jalverio.doctors.activity.classroom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.MyClassesAdapter;
import com.jalverio.doctors.dialog.ClassTypeDialog;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.model.LoginResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class SeriseCourseActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;

    private MyClassesAdapter courseAdapter;
    private int page = 1;
    private ClassTypeDialog dialog;
    /**
     * Set from the filter dialog's selection and sent on every request.
     */
    private String courseLabelId = "";
    /**
     * List positions in onItemClick index into this list, which is the same list handed to the
     * adapter after each response.
     */
    private ArrayList<CourseInfo> courseInfos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_classes);
        ButterKnife.bind(this);
        initView();
        getCourseList();
        BarTextColorUtils.StatusBarLightMode(this, true);
    }

    private void initView() {
        mTitleTv.setText("系列课程");
        mRightTv.setText("筛选课程");
        mRightTv.setVisibility(View.VISIBLE);
        courseAdapter = new MyClassesAdapter(this);
        listView.setAdapter(courseAdapter);

        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more is switched off here until a first page arrives, so the onScroll check below
        // does not start autoLoadmore before then.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getCourseList();

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getCourseList();

            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // True once the last row is on screen; for example, with first 3, visible 7 and
                // total 10, 3 + 7 >= 10.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    //加载更多功能的代码
                    if (refreshLayout.isEnableLoadmore()) {
                        refreshLayout.autoLoadmore();
                    }
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A course opens its detail only when it has at least one series, and the first
                // series' id is passed on with the course name prefixed by "-".
                if (courseInfos.get(i).getCourseSeriesList() != null && courseInfos.get(i).getCourseSeriesList().size() > 0) {
                    SeriseCourseDetail.start(SeriseCourseActivity.this, "-" + courseInfos.get(i).getCourseName(), courseInfos.get(i).getCourseId(),
                            courseInfos.get(i).getCourseSeriesList().get(0).getSeriesId(), false, false,
                            false, null, courseInfos.get(i).getUserId());
                }

            }
        });

        dialog = new ClassTypeDialog(this);
        dialog.setListener(new ClassTypeDialog.ClassTypeListener() {
            @Override
            public void onClassType(String id) {
                // A new filter restarts at page 1 so the next response replaces the current rows.
                courseLabelId = id;
                page = 1;
                getCourseList();
            }
        });

    }

    /**
     * Requests one page of 10 courses for the current label and merges the result into
     * courseInfos; the refresh and load-more indicators are finished on success, defeat or
     * failure.
     */
    private void getCourseList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        params.addFormDataPart("courseId", "");
        params.addFormDataPart("appCourseStatusStr", "(0,2)");
        params.addFormDataPart("courseLabelId", courseLabelId);
        HttpRequestUtil.httpRequest(1, Api.getCategoryCoursesList, params, new
                LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        if (loginResponse.responseData != null) {
                            if (page == 1) {
                                courseInfos.clear();
                                // Load-more and auto load-more are turned on again for each first
                                // page before the size check, so a first page of 7 rows enables
                                // them and then disables them right away.
                                refreshLayout.setEnableLoadmore(true);
                                refreshLayout.setEnableAutoLoadmore(true);
                            }
                            // A page with fewer than the 10 rows requested is treated as the last
                            // one, and load-more and auto load-more are stopped.
                            if (loginResponse.responseData.corsesList.size() < 10) {
                                refreshLayout.setEnableLoadmore(false);
                                refreshLayout.setEnableAutoLoadmore(false);
                            }
                            courseInfos.addAll(loginResponse.responseData.corsesList);
                            courseAdapter.setCourseInfos(courseInfos);
                            courseAdapter.notifyDataSetChanged();
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            // The placeholder view is attached only after a successful response,
                            // so it shows only once a load has returned no rows.
                            listView.setEmptyView(nullView);
                        }
                    }

                    @Override
                    public void onDefeat(String status, String msg) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadmore(true);
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadmore(true);
                    }
                });
    }

    /**
     * One handler serves the back icon, textView and the filter text, choosing the action by view
     * id.
     */
    @OnClick({R.id.m_back_iv, R.id.textView, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.textView:
                LiveWorkSpaceActivity.start(this);
                break;
            case R.id.m_right_tv:
                // The filter dialog drops down anchored under mBackgroudLl.
                dialog.showAsDropDown(mBackgroudLl);
                break;
        }
    }
}
