/*
 * Lists course series in a paginated, pull-to-refresh list, with a drop-down dialog that filters
 * by label. The title depends on the courseStatus intent extra. initView wires the adapter, the
 * refresh and load-more listeners, scroll detection, item clicks and the filter dialog, and
 * onCreate then calls getData for page one. page, labelId and courseSeriesInfos are shared state:
 * refresh and a new filter reset page to 1, load-more increments it, and getData's callback
 * replaces or appends to courseSeriesInfos and hands it to the adapter. Tapping an item opens its
 * series detail only when the item carries course user info.
 */
package com.jalverio.doctors.activity.classroom;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.jalverio.doctors.adapter.MotherClassAdapter;
import com.jalverio.doctors.dialog.ClassTypeDialog;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class PlayCourseActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    /**
     * Taken from the "courseStatus" intent extra: "1" gives the 待播 title and any other value the
     * 已播 title. It is also sent to the server unchanged.
     */
    private String courseStatus;
    private MotherClassAdapter classAdapter;
    private ClassTypeDialog dialog;
    /**
     * Holds every loaded page; both the adapter and the item-click handler index into it, so a
     * ListView position equals an index here.
     */
    private ArrayList<CourseSeriesInfo> courseSeriesInfos = new ArrayList<>();
    /**
     * 1-based page number sent as curPage; each page holds up to 10 items.
     */
    private int page = 1;
    /**
     * Label filter chosen in ClassTypeDialog, sent as courseLabelId and replaced on each
     * selection.
     */
    private String labelId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_class);
        ButterKnife.bind(this);
        initView();
        getData();
        BarTextColorUtils.StatusBarLightMode(this, true);
    }

    private void initView() {
        courseStatus = getIntent().getStringExtra("courseStatus");
        if (courseStatus.equals("1")) {
            mTitleTv.setText("待播课程");
        } else {
            mTitleTv.setText("已播课程");
        }
        mRightTv.setText("筛选课程");
        mRightTv.setVisibility(View.VISIBLE);

        classAdapter = new MotherClassAdapter(PlayCourseActivity.this, false);
        listView.setAdapter(classAdapter);

        //刷新
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Manual load-more starts disabled. The scroll listener below calls autoLoadmore only
        // while isEnableLoadmore is true, and getData turns it on and off as pages arrive.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to page 1, so getData clears the accumulated list before
                // adding the new first page.
                page = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getData();
            }
        });

        //判断是否滑动到底部
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstItem, int visibleItem, int totalItem) {
                //判断是否滚动到底部
                if (firstItem + visibleItem >= totalItem) {
                    if (refreshLayout.isEnableLoadmore()) {
                        refreshLayout.autoLoadmore();
                    }
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Items without course user info are ignored, because opening the detail screen
                // needs that user's id.
                if (courseSeriesInfos.get(position).getCourseUserInfo() != null) {
                    // The series name is passed with a leading "-" as the title argument, followed
                    // by the course, series and group ids and the user id.
                    CourseSeriesDetailActivity.start(PlayCourseActivity.this, "-" + courseSeriesInfos.get(position).getSeriesName(), courseSeriesInfos.get(position).getCourseId(), courseSeriesInfos.get(position).getSeriesId(), false,
                            false, false, courseSeriesInfos.get(position).getsGroupId(), courseSeriesInfos.get(position).getCourseUserInfo().getUserId());
                }
            }
        });

        dialog = new ClassTypeDialog(this);
        dialog.setListener(new ClassTypeDialog.ClassTypeListener() {
            @Override
            public void onClassType(String label) {
                // Choosing a label restarts paging from 1, so the callback discards items loaded
                // under the old label.
                labelId = label;
                page = 1;
                getData();
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv, R.id.textView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                // Shows the filter dialog as a drop-down anchored below mBackgroudLl.
                dialog.showAsDropDown(mBackgroudLl);
                break;
            case R.id.textView:
                LiveWorkSpaceActivity.start(this);
                break;
        }
    }

    private void getData() {
        // The page and label this request was made for; a response that no longer matches them
        // is dropped.
        final int requestPage = page;
        final String requestLabel = labelId;
        RequestParams params = new RequestParams();
        // The page size is fixed at 10 and must match the < 10 end-of-data check in the callback.
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        params.addFormDataPart("courseId", "");
        params.addFormDataPart("appCourseStatusStr", "(0,2)");
        params.addFormDataPart("courseStatus", courseStatus);
        params.addFormDataPart("courseLabelId", labelId);
        HttpRequestUtil.httpRequest(1, Api.getHomeCourseList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (requestPage != page || !TextUtils.equals(requestLabel, labelId)) {
                    return;
                }
                if (response.responseData != null) {
                    // Page 1 drops the old items and turns load-more back on, since a fresh
                    // query may have more pages.
                    if (page == 1) {
                        courseSeriesInfos.clear();
                        refreshLayout.setEnableLoadmore(true);
                    }
                    // A short page means there is no more data: 7 items on page 3 turns
                    // load-more off, while a full page of 10 leaves it on.
                    if (response.responseData.courseSeriesList.size() < 10) {
                        refreshLayout.setEnableLoadmore(false);
                    }
                    courseSeriesInfos.addAll(response.responseData.courseSeriesList);
                    classAdapter.setSeriesInfos(courseSeriesInfos);
                    classAdapter.notifyDataSetChanged();

                    // The empty view is set only after a successful response has been applied, so
                    // nullView appears only when that response left the list empty.
                    listView.setEmptyView(nullView);
                }

                // Both finish calls run whichever gesture started the request, so the refresh
                // or load-more spinner always stops.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // On error the spinners still stop; a failed later page is taken back so the
                // next load-more asks for it again, and the list is left as it is.
                if (requestPage > 1 && requestPage == page && TextUtils.equals(requestLabel, labelId)) {
                    page--;
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (requestPage > 1 && requestPage == page && TextUtils.equals(requestLabel, labelId)) {
                    page--;
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }
        });
    }
}
