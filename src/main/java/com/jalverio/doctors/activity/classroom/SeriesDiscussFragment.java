/*
 * Shows a pull-to-refresh, paged list of discussion messages for one course series, whose id is
 * passed to newInstance. onCreate reads that id from the arguments. onCreateView binds the views,
 * wires the refresh and load-more listeners and sends the first request. Every request reads the
 * shared page counter and fills the single list the adapter holds: a refresh resets page to 1 so
 * the response replaces the list, while load-more advances page so the response is appended.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.CourseDiscussAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseDiscussInfo;
import com.personal.baseutils.model.LoginResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SeriesDiscussFragment extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Read from the arguments in onCreate and sent with every request; it stays null when the
     * fragment was built without arguments.
     */
    private String seriesId;
    /**
     * The adapter gets this same list object, so it must be changed in place and followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private List<CourseDiscussInfo> courseDiscussInfoList = new ArrayList<>();
    private CourseDiscussAdapter courseDiscussAdapter;
    /**
     * One-based page number. It is reset to 1 on refresh and incremented on load-more, and
     * onSuccess compares it to 1 to choose between clearing and appending.
     */
    private int page = 1;


    /**
     * The id goes into the arguments bundle rather than a field, so it is still available when the
     * system recreates the fragment through its no-argument constructor.
     */
    public static Fragment newInstance(String id) {
        SeriesDiscussFragment courseDiscussFragment = new SeriesDiscussFragment();
        Bundle bundle = new Bundle();
        bundle.putString("seriesId", id);
        courseDiscussFragment.setArguments(bundle);
        return courseDiscussFragment;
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
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_course_discuss, container, false);
        // Binding must come before initView, because initView uses the bound refreshLayout and
        // recyclerView.
        ButterKnife.bind(this, view);
        initView();
        page = 1;
        getCourseMessageList();
        return view;
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Example: after two load-mores page is 3; a pull sets it back to 1, so the next
                // onSuccess clears the list before adding.
                page = 1;
                getCourseMessageList();

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getCourseMessageList();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        courseDiscussAdapter = new CourseDiscussAdapter(getActivity(), courseDiscussInfoList);
        recyclerView.setAdapter(courseDiscussAdapter);
    }

    /**
     * Posts the series id, the current account's user id, the page and a fixed page size of 10,
     * then merges the returned list into courseDiscussInfoList according to page.
     */
    private void getCourseMessageList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", seriesId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("curpage", page);
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(1, Api.getCourseMessageList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // Only a first-page response replaces the list; later pages are added after the
                // rows already shown.
                if (page == 1) {
                    courseDiscussInfoList.clear();
                }
                courseDiscussInfoList.addAll(loginResponse.responseData.recipeList);
                courseDiscussAdapter.notifyDataSetChanged();
                // Both finish calls run in every callback because either a refresh or a load-more
                // may be pending, and the one not in progress is left as it is.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onDefeat(String status, String msg) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }
        });
    }

}
