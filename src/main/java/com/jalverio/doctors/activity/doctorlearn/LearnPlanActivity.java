/*
 * Shows a paged list of the user's learning projects, fetched ten at a time from
 * Api.getDoctorLearnProjectList. onCreate binds the views, initView wires the pull-to-refresh,
 * load-more and scroll listeners, and getList then loads page 1. The page field is shared by all
 * of these: refresh resets it to 1, load-more increments it, and getList's success callback either
 * replaces or appends to projectListInfos depending on its value. Load-more stays disabled until a
 * response returns a full page of 10, so a short page marks the end of the list.
 */
package com.jalverio.doctors.activity.doctorlearn;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.LearnPlanAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProjectListInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LearnPlanActivity extends BaseActivity {


    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Current 1-based page that getList requests; set to 1 on refresh and incremented before each
     * load-more.
     */
    private int page = 1;
    /**
     * Holds every item loaded since the last page-1 response; this same list is handed to the
     * adapter after each response.
     */
    private List<ProjectListInfo> projectListInfos = new ArrayList();
    private LearnPlanAdapter adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the bound views exist, and initView
        // must run before getList because the callback uses the adapter and refresh layout.
        setContentView(R.layout.activity_learn_plan);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        initView();
        getList();
    }

    private void initView() {
        mTitleTv.setText("学习计划");
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more starts off and is turned on only once a response returns a full page.
        refreshLayout.setEnableLoadmore(false);
        adapter = new LearnPlanAdapter(this);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request so getList asks for the next page, e.g. after
                // pages 1 and 2 are shown this requests curPage 3.
                page++;
                getList();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstItem, int visibleItem, int totalItem) {
                // Fires load-more once the last row is visible, e.g. first 5 plus 6 visible gives
                // 11 >= 11 total; the isEnableLoadmore check stops it before the first full page
                // or after a short page.
                if (firstItem + visibleItem >= totalItem && refreshLayout.isEnableLoadmore()) {
                    // 加载更多
                    refreshLayout.autoLoadmore();
                }
            }
        });

    }

    @OnClick(R.id.m_back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
        }
    }

    private void getList(){
        RequestParams params = new RequestParams();
        // The pageSize of 10 must match the < 10 check in onSuccess that detects the last page.
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        // userId is sent only when an account id is present; otherwise the request goes without
        // it.
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(1, Api.getDoctorLearnProjectList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Page 1 means an initial load or a pull-to-refresh, so the old items are dropped;
                // any other page appends.
                if(page==1){
                    projectListInfos.clear();
                }
                // Fewer than 10 items is taken as the last page, e.g. 7 disables load-more, while
                // exactly 10 keeps it on, so one more request may come back empty.
                if(response.responseData.doctorLearnProjectList.size()<10){
                    refreshLayout.setEnableLoadmore(false);
                }else{
                    refreshLayout.setEnableLoadmore(true);
                }
                projectListInfos.addAll(response.responseData.doctorLearnProjectList);
                adapter.setListInfos(projectListInfos);
                adapter.notifyDataSetChanged();
                // The empty view is attached only after a response, so it appears when the
                // combined list is empty.
                listView.setEmptyView(nullView);
                // Both are finished because this one callback serves both refresh and load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                onListRequestFailed(msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                onListRequestFailed(msg);
            }
        });
    }

    private void onListRequestFailed(String msg) {
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        ToastUtil.show(LearnPlanActivity.this, msg);
    }
}
