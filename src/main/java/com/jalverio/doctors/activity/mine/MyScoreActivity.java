/*
 * Shows the signed-in user's score total and a paged list of score log entries. onCreate binds the
 * views, and initView wires up the adapter plus the pull-to-refresh and load-more listeners;
 * getMyScore then fetches the first page. Both listeners change the shared page counter and
 * scoreInfos list before calling getMyScore. Its success callback appends the page, updates the
 * adapter and decides whether more pages may be loaded.
 */
package com.jalverio.doctors.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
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
import com.jalverio.doctors.adapter.MyScoreAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.MyScoreInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import com.personal.baseutils.utils.ToastUtil;

public class MyScoreActivity extends BaseActivity {

    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    private MyScoreAdapter adapter;
    /**
     * Accumulates every page fetched so far. The adapter gets this same list on each success, so
     * clearing it empties what the list shows after the next notify.
     */
    private List<MyScoreInfo> scoreInfos = new ArrayList<>();
    /**
     * One-based page index sent as curPage. Refresh resets it to 1, and load-more increments it
     * before the request.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_score);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Binding must follow setContentView so the annotated views exist, and must precede
        // initView, which uses them.
        ButterKnife.bind(this);
        initView();
        getMyScore();
    }

    private void initView() {
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        mTitleTv.setText("我的积分");
        adapter = new MyScoreAdapter(this);
        list.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Cleared before the request so the fresh first page replaces the old rows instead
                // of following them.
                scoreInfos.clear();
                getMyScore();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getMyScore();

            }
        });
    }

    @OnClick({R.id.m_back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
        }
    }

    private void getMyScore() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // With pageSize 10, page 3 asks for rows 21 to 30.
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        HttpRequestUtil.httpRequest(1, Api.getMyScore, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A blank total is shown as "0" rather than as an empty label.
                if (TextUtils.isEmpty(response.responseData.totalScore)) {
                    score.setText("0");
                } else {
                    score.setText(response.responseData.totalScore);
                }
                scoreInfos.addAll(response.responseData.userScoreLogList);
                // totalCount is compared as text with the number of loaded rows. For example,
                // totalCount "23" after three pages (10+10+3) matches "23", so load-more is
                // switched off; until then it stays on.
                if (response.responseData.totalCount.equals("" + scoreInfos.size())) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
                adapter.setScoreInfos(scoreInfos);
                adapter.notifyDataSetChanged();
                // Set only after data arrives, so the empty placeholder is not shown while the
                // first request is pending.
                list.setEmptyView(nullView);
                // Both indicators are finished because the same callback serves refresh and
                // load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                onScoreRequestFailed(msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                onScoreRequestFailed(msg);
            }
        });
    }

    private void onScoreRequestFailed(String msg) {
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(MyScoreActivity.this, msg);
        }
    }
}
