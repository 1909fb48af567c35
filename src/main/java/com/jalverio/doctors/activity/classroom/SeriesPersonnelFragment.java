/*
 * Shows the members of one course series in a five-column grid. onCreate reads the series id from
 * the arguments. onCreateView binds the recycler view, attaches the adapter over the fragment's
 * own list and then requests the member list once, with the series id and the current user id.
 * There is no refresh or paging: one request is sent each time the view is created.
 */
package com.jalverio.doctors.activity.classroom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.CoursePersonnelAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CoursePersonnelInfo;
import com.personal.baseutils.model.LoginResponse;

import java.util.ArrayList;
import java.util.List;

public class SeriesPersonnelFragment extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String seriesId;
    /**
     * The same list object is passed to the adapter, so its contents must be changed in place for
     * the grid to see them.
     */
    private List<CoursePersonnelInfo> coursePersonnelInfoList = new ArrayList<>();
    private CoursePersonnelAdapter coursePersonnelAdapter;

    /**
     * Puts the id in the arguments bundle so it survives the fragment being recreated by the
     * system.
     */
    public static Fragment newInstance(String id) {
        SeriesPersonnelFragment coursePersonnelFragment = new SeriesPersonnelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("seriesId", id);
        coursePersonnelFragment.setArguments(bundle);
        return coursePersonnelFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            seriesId = getArguments().getString("seriesId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_course_personnel, container, false);
        ButterKnife.bind(this, view);
        initView();
        // The request is sent after initView so the adapter is already attached when a response
        // arrives.
        getCourseLiveMemberList();
        return view;
    }

    private void initView() {
        // A staggered grid with 5 spans lays cells out in five vertical columns, each stacked on
        // its own, so cell heights need not match across a row.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(5, OrientationHelper.VERTICAL));
        coursePersonnelAdapter = new CoursePersonnelAdapter(getActivity(), coursePersonnelInfoList);
        recyclerView.setAdapter(coursePersonnelAdapter);
    }

    private void getCourseLiveMemberList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", seriesId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // Only the first page, of up to 10 members, is ever requested.
        params.addFormDataPart("curPage", 1);
        params.addFormDataPart("pageSize", 10);
        HttpRequestUtil.httpRequest(1, Api.getCourseLiveMemberList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }

            @Override
            public void onDefeat(String status, String msg) {

            }
        });
    }
}
