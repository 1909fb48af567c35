/*
 * Shows a paged list of courses filtered by a label id passed in the fragment arguments, ten
 * courses per request. Pull-to-refresh sets the page back to 1 so that the response replaces the
 * list. Load-more advances the page so that the response is appended. The page counter and the
 * courseInfos list are shared by the listeners and the network callback, so a request always uses
 * whatever page the last gesture set. Tapping a course that has at least one series opens the
 * detail screen for its first series.
 */
package com.jalverio.doctors.activity.classroom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.MyClassesAdapter;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.model.LoginResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;

public class SeriseCourseFragment extends Fragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.loading)
    LoadingLayout loading;
    MyClassesAdapter courseAdapter;
    /**
     * Pages are numbered from 1 and the counter is changed before each request is sent, so the
     * callback reads the page that was asked for.
     */
    int page = 1;
    /**
     * Stays null when no arguments were supplied, and is then sent to the server as null.
     */
    private String courseLabelId;
    /**
     * Holds every page loaded so far. It is cleared only when a page-1 response arrives, so a
     * failed refresh leaves the old items visible.
     */
    ArrayList<CourseInfo> courseInfos = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional here, unlike in WaitQuestionFragment.
        if (getArguments() != null) {
            courseLabelId = getArguments().getString("courseLabelId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_series_course, container, false);
        ButterKnife.bind(this, view);
        courseAdapter = new MyClassesAdapter(getActivity());
        listview.setAdapter(courseAdapter);
        // The first load goes out before the listeners are attached and uses the initial page of
        // 1.
        getCouserList();
        initView();
        return view;
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes the success callback clear the list before adding the new items.
                page = 1;
                getCouserList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request and is rolled back if the request fails.
                page++;
                getCouserList();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Courses with a null or empty series list do nothing when tapped. For the others,
                // the title is the course name prefixed with "-", and the first series is opened.
                if (courseInfos.get(position).getCourseSeriesList() != null && courseInfos.get(position).getCourseSeriesList().size() > 0) {
                    SeriseCourseDetail.start(getActivity(), "-" + courseInfos.get(position).getCourseName(), courseInfos.get(position).getCourseId(), courseInfos.get(position).getCourseSeriesList().get(0).getSeriesId(), false, false, false,null,courseInfos.get(position).getUserId());

                }
            }
        });
    }

    private void getCouserList() {
        RequestParams params=new RequestParams();
        // The page size of 10 must stay in step with the "< 10" check in onSuccess, which decides
        // when the last page has been reached.
        params.addFormDataPart("curPage",page);
        params.addFormDataPart("pageSize",10);
        params.addFormDataPart("courseId","");
        params.addFormDataPart("appCourseStatusStr","(0,2)");
        params.addFormDataPart("courseLabelId",courseLabelId);
        HttpRequestUtil.httpRequest(1, Api.getCategoryCoursesList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData != null) {
                    // A refresh turns auto load-more back on, because an earlier short page may
                    // have turned it off.
                    if (page == 1) {
                        courseInfos.clear();
                        refreshLayout.setEnableAutoLoadmore(true);
                    }
                    // For example, a response with 7 courses is taken as the last page and auto
                    // load-more is turned off, while a response with exactly 10 leaves it on.
                    if (response.responseData.corsesList.size() < 10) {
                        refreshLayout.setEnableAutoLoadmore(false);
                    }
                    courseInfos.addAll(response.responseData.corsesList);
                    // The empty state depends on the total accumulated list, so a short final page
                    // never shows it.
                    if (courseInfos.size() == 0) {
                        loading.setDefineBackgroundColor(R.color.white);
                        loading.setStatus(LoadingLayout.Empty);
                    } else {
                        loading.setStatus(LoadingLayout.Success);
                        // The adapter is given the same list instance on every update.
                        courseAdapter.setCourseInfos(courseInfos);
                        courseAdapter.notifyDataSetChanged();

                    }
                }
                // Both finish calls run whichever gesture started the request, whether or not
                // responseData is present.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // If load-more moved the page from 2 to 3 and the request fails, the counter goes
                // back to 2, so the next load-more asks for page 3 again. On page 1 there is
                // nothing to roll back.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // This does the same rollback and finishes both gestures, as in onDefeat.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }
        });
    }
}
