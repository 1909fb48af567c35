/*
 * Shows a paged list of course series inside a scroll view, with a drop-down label filter and
 * shortcut buttons to other course screens. The list is fetched from Api.getHomeCourseList ten
 * rows at a time. onCreate binds the views, lets initView build the filter dialog, adapter and
 * refresh listeners, and then loads page 1. Refresh, a filter choice and load-more all go through
 * getHomeCourseList and share pageNum and labelId as request state. Its success callback either
 * replaces or appends to courseSeriesInfos, which both the adapter and the row clicks read by
 * position. Load-more is switched off once a page comes back with fewer than ten rows.
 */
package com.jalverio.doctors.activity.classroom;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.TypeInfo;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.personal.baseutils.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MotherClassActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitletv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.listview)
    ListViewForScrollView listview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.scrollView)
    ListenerScrollView scrollView;
    private List<TypeInfo> bannerImageIdList = new ArrayList<>();
    MotherClassAdapter classAdapter;
    /**
     * Page to request next: refresh and a filter choice reset it to 1, and load-more increments it
     * before the request is sent.
     */
    int pageNum = 1;
    /**
     * Rows gathered across all pages; list positions index straight into it, so it must stay in
     * step with what the adapter shows.
     */
    ArrayList<CourseSeriesInfo> courseSeriesInfos = new ArrayList<>();
    /**
     * Passed unchanged to the detail screen; nothing here sets it, so detail screens always open
     * with false.
     */
    private boolean isEdit = false;
    /**
     * Sent as courseLabelId; stays empty until a label is picked in the filter dialog.
     */
    private String labelId = "";
    /**
     * Created in initView, so the filter button depends on initView having run in onCreate.
     */
    private ClassTypeDialog dialog;
    /**
     * Numbers each list request; only the reply to the latest one is applied.
     */
    private int requestSeq = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mother_class);
        // Binding must happen before any of the annotated fields are used below.
        ButterKnife.bind(this);
        BarTextColorUtils.StatusBarLightMode(this, true);
        mTitletv.setText("专家课堂");
        mRightTv.setText("筛选课堂");
        mRightTv.setVisibility(View.VISIBLE);
        initView();
        // Stops the list from taking focus, which could otherwise make the enclosing scroll view
        // jump to it when rows arrive.
        listview.setFocusable(false);
        getHomeCourseList();
    }

    @OnClick({R.id.textView, R.id.m_back_iv, R.id.my_class_ll, R.id.no_play_ll, R.id.play_ll, R.id.class_ll, R.id.m_right_tv})
    public void onViewClicked(View view) {
        // One Intent is built up front and only gets a target in the cases that open another
        // screen.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.textView:
                LiveWorkSpaceActivity.start(this);
                break;
            case R.id.m_back_iv:
                this.finish();
                break;
            case R.id.my_class_ll:
                intent.setClass(this, MyClassesActivity.class);
                startActivity(intent);
                break;
            case R.id.no_play_ll:
                intent.setClass(this, PlayCourseActivity.class);
                // Opens the same screen as the play_ll case; only the courseStatus extra differs,
                // "1" here and "4" there.
                intent.putExtra("courseStatus","1");
                startActivity(intent);
                break;
            case R.id.play_ll:
                intent.setClass(this, PlayCourseActivity.class);
                intent.putExtra("courseStatus","4");
                startActivity(intent);
                break;
            case R.id.class_ll:
                intent.setClass(this, SeriseCourseActivity.class);
                startActivity(intent);
                break;
            case R.id.m_right_tv:
                // Anchors the filter drop-down under the header layout.
                dialog.showAsDropDown(mBackgroudLl);
                break;

        }
    }

    private void initView() {
        dialog = new ClassTypeDialog(this);
        dialog.setListener(new ClassTypeDialog.ClassTypeListener() {
            @Override
            public void onClassType(String label) {
                labelId = label;
                // Restarting at page 1 makes the success callback clear the old rows instead of
                // appending the filtered ones to them.
                pageNum = 1;
                getHomeCourseList();
            }
        });
        classAdapter = new MotherClassAdapter(this,false);
        listview.setAdapter(classAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows with no course user info are ignored, because the detail screen needs that
                // user's id; the series name is passed with a leading dash.
                if (courseSeriesInfos.get(i).getCourseUserInfo()!=null){
                    CourseSeriesDetailActivity.start(MotherClassActivity.this, "-"+ courseSeriesInfos.get(i).getSeriesName(), courseSeriesInfos.get(i).getCourseId(), courseSeriesInfos.get(i).getSeriesId(), false, false, isEdit, courseSeriesInfos.get(i).getsGroupId(), courseSeriesInfos.get(i).getCourseUserInfo().getUserId());
                }
            }
        });;
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getHomeCourseList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNum++;
                getHomeCourseList();
            }
        });
        // The list sits inside a ListenerScrollView, so the scroll view reports when the bottom is
        // reached. Load-more is triggered only while paging is still enabled, so a finished list
        // sends no further page requests.
        scrollView.setOnBottomListener(new ListenerScrollView.ScrollBottomListener() {
            @Override
            public void onBottom() {

            }

            @Override
            public void onLoadMore() {
                if (refreshLayout.isEnableLoadmore()) {
                    refreshLayout.autoLoadmore();
                }
            }
        });
    }

    /**
     * 获取课堂列表
     */
    private void getHomeCourseList() {
        final int seq = ++requestSeq;
        final int page = pageNum;
        RequestParams params = new RequestParams();
        // Request fields: an empty courseId, curPage from pageNum, a fixed pageSize of 10, a fixed
        // appCourseStatusStr and the current label.
        params.addFormDataPart("courseId", "");
        params.addFormDataPart("curPage", pageNum + "");
        params.addFormDataPart("pageSize", 10);
        params.addFormDataPart("appCourseStatusStr", "(0,2)");
        params.addFormDataPart("courseLabelId", labelId);
        HttpRequestUtil.httpRequest(1, Api.getHomeCourseList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (seq != requestSeq) {
                    return;
                }
                // Page 1 replaces the list and turns paging back on, in case an earlier short page
                // switched it off.
                if (page == 1) {
                    courseSeriesInfos.clear();
                    refreshLayout.setEnableLoadmore(true);
                }
                // A short page means there is no more data: 10 rows keep load-more on, 7 rows turn
                // it off. A full final page leaves it on, so one more request returns an empty
                // page and switches it off then.
                if (response.responseData.courseSeriesList.size() < 10) {
                    refreshLayout.setEnableLoadmore(false);
                }
                for (CourseSeriesInfo courseSeriesInfo : response.responseData.courseSeriesList) {
                    courseSeriesInfos.add(courseSeriesInfo);
                }
                // The adapter gets the same list object each time and is then told to redraw.
                classAdapter.setSeriesInfos(courseSeriesInfos);
                classAdapter.notifyDataSetChanged();
                // Both indicators are finished whichever gesture started the request, so the
                // active one stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                onCourseListFailed(seq, page, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                onCourseListFailed(seq, page, msg);
            }
        });
    }

    private void onCourseListFailed(int seq, int page, String msg) {
        if (seq != requestSeq) {
            return;
        }
        if (page > 1) {
            pageNum = page - 1;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        ToastUtil.show(this, msg);
    }
}
