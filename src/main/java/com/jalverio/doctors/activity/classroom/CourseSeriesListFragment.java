/*
 * Shows the series of one course as a list and lets the user open, delete or join them. Arguments
 * from newInstance are read in onCreate. onCreateView binds the views, sets up the adapter and
 * starts the fetch. The server result is copied into coursePeriodInfoList, which the adapter reads
 * directly. Tapping a row opens CourseSeriesDetailActivity, deleting posts a request and then
 * reloads the whole list, and joinRoom scans the same list for a series to enter. initView and the
 * network callbacks touch bound views, so they depend on onCreateView having bound them first.
 */
package com.jalverio.doctors.activity.classroom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.CoursePeriodNewAdapter;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.OnItemClickListener;
import com.personal.baseutils.Api;
import com.personal.baseutils.BaseApplication;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CourseSeriesListFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title_textView)
    TextView title_textView;
    private CoursePeriodNewAdapter coursePeriodAdapter;
    /**
     * Shared backing list: the adapter holds this same instance, so it is changed in place (clear,
     * addAll) and never reassigned, followed by notifyDataSetChanged.
     */
    private List<CourseSeriesInfo> coursePeriodInfoList = new ArrayList<>();
    private String courseId;
    private boolean isHost;
    private boolean isEdit;
    private String seriesName;

    /**
     * Values travel in the arguments Bundle so they survive the framework recreating the fragment;
     * the keys must match the ones read in onCreate.
     */
    public static Fragment newInstance(String courseId, boolean isHost, boolean isEdit, String seriesName) {
        CourseSeriesListFragment coursePeriodFragment = new CourseSeriesListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        bundle.putBoolean("isHost", isHost);
        bundle.putBoolean("isEdit", isEdit);
        bundle.putString("seriesName", seriesName);
        coursePeriodFragment.setArguments(bundle);
        return coursePeriodFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, courseId and seriesName stay null and both flags stay false.
        if (getArguments() != null) {
            courseId = getArguments().getString("courseId");
            isHost = getArguments().getBoolean("isHost", false);
            isEdit = getArguments().getBoolean("isEdit", false);
            seriesName = getArguments().getString("seriesName");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_course_series, container, false);
        // Binding must come before initView, which dereferences recyclerView right away.
        ButterKnife.bind(this, view);
        initView();
        // The fetch runs every time the view is created, so a fragment coming back from the back
        // stack reloads its list.
        getCourseSeriesList();
        return view;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        coursePeriodAdapter = new CoursePeriodNewAdapter(getActivity(), coursePeriodInfoList, isEdit);
        recyclerView.setAdapter(coursePeriodAdapter);

        coursePeriodAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row's own user info supplies the userId when present; otherwise the userId
                // falls back to BaseApplication.courseUserInfo. Every other argument is the same
                // in both branches.
                if (coursePeriodInfoList.get(position).getCourseUserInfo() != null) {
                    CourseSeriesDetailActivity.start(getActivity(), seriesName, coursePeriodInfoList.get(position).getCourseId(), coursePeriodInfoList.get(position).getSeriesId(), isHost, true, false, coursePeriodInfoList.get(position).getsGroupId(), coursePeriodInfoList.get(position).getCourseUserInfo().getUserId());
                } else {
                    CourseSeriesDetailActivity.start(getActivity(), seriesName, coursePeriodInfoList.get(position).getCourseId(), coursePeriodInfoList.get(position).getSeriesId(), isHost, true, false, coursePeriodInfoList.get(position).getsGroupId(), BaseApplication.courseUserInfo.getUserId());
                }
            }
        });

        coursePeriodAdapter.setOnItemDeleteClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                deleteSeries(coursePeriodInfoList.get(position).getSeriesId());
            }
        });
    }

    private void getCourseSeriesList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", courseId);
        // Page 1 with pageSize 1000 asks for up to 1000 series in one response; no further pages
        // are ever requested.
        params.addFormDataPart("curPage", 1);
        params.addFormDataPart("pageSize", 1000);
        HttpRequestUtil.httpRequest(1, Api.getCourseSeriesList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Clearing first makes each reload replace the shown rows instead of appending to
                // them.
                coursePeriodInfoList.clear();
                if (response.responseData.courseSeriesList == null || response.responseData.courseSeriesList.size() == 0) {
                    coursePeriodAdapter.notifyDataSetChanged();
                } else {
                    // The header title is taken from the course of the first series only.
                    title_textView.setText(response.responseData.courseSeriesList.get(0).getCourses().getCourseName());
                    coursePeriodInfoList.addAll(response.responseData.courseSeriesList);
                    coursePeriodAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }

    private void deleteSeries(String seriesId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", seriesId);
        HttpRequestUtil.httpRequest(1, Api.deleteSeries, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(getActivity(), "删除成功!");
                // Reloading from the server, rather than removing the row locally, keeps the list
                // and positions in step with what the server holds.
                getCourseSeriesList();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }

    /**
     * The loop does not break, so when several entries match, the last one wins. With no match, a
     * toast is shown instead of opening LiveRoomActivity.
     */
    public void joinRoom() {
        CourseSeriesInfo courseSeriesInfo = null;
        // status "3" marks a series that is currently live
        for (int i = 0; i < coursePeriodInfoList.size(); i++) {
            if ("3".equals(coursePeriodInfoList.get(i).getStatus())) {
                courseSeriesInfo = coursePeriodInfoList.get(i);
            }
        }
        if (courseSeriesInfo != null) {
            LiveRoomActivity.start(getActivity(), false, courseSeriesInfo);
        } else {
            ToastUtil.show(getActivity(), "暂未开播");
        }
    }


}
