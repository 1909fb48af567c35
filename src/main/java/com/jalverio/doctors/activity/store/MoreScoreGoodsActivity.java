/*
 * Lists score-redeemable goods in a paged grid with pull-to-refresh and load-more. Loading is
 * chained: getMyScore fetches the user's score balance, hands it to the adapter and then calls
 * requestGoods, which is also called when the balance request cannot reach the server. Refresh goes
 * through this chain, while load-more calls requestGoods directly. requestGoods appends each page
 * to list, which the adapter also receives and which the item click reads by position to open
 * GoodsDetailsActivity. Optional province and city names from the intent narrow the goods query.
 */
package com.jalverio.doctors.activity.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.home.LoginActivity;
import com.jalverio.doctors.adapter.ScoreStoreAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import com.personal.baseutils.utils.ToastUtil;

/**
 * Des：积分商品
 */
public class MoreScoreGoodsActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Optional filters from the intent; null or empty values are left out of the goods request.
     */
    private String provinceName, cityName;
    private ScoreStoreAdapter adapter;
    /**
     * Shared with the adapter through setProductInfos, so grid positions index straight into it.
     */
    private List<ProductInfo> list = new ArrayList<>();
    /**
     * 1-based page; refresh resets it and load-more increments it before requesting.
     */
    private int page = 1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_score_goods);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Views must be bound before initView, which uses them at once.
        ButterKnife.bind(this);
        initView();
        getMyScore();
    }

    private void getMyScore() {
        RequestParams params = new RequestParams();
        // userId is sent only when CommonUtils reports one; otherwise the balance request goes
        // without it.
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(1, Api.getUserScoreBlance, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse data) {
                // The balance is turned into a string for the adapter; the goods are then
                // requested.
                adapter.setMyScore("" + data.responseData.scoreBalnce);
                requestGoods();
            }

            @Override
            public void onFailure(int code, String msg) {
                requestGoods();
            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(MoreScoreGoodsActivity.this, code, msg);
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

    private void initView() {
        provinceName = getIntent().getStringExtra("provinceName");
        cityName = getIntent().getStringExtra("cityName");
        mTitleTv.setText("积分商城");
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and re-reads the balance before the goods.
                page = 1;
                getMyScore();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more skips the balance call and asks for the next page directly.
                page++;
                requestGoods();
            }
        });
        adapter = new ScoreStoreAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MoreScoreGoodsActivity.this,GoodsDetailsActivity.class);
                // Position i maps into list because the adapter was handed this same list.
                intent.putExtra("productId",list.get(i).productId);
                startActivity(intent);
            }
        });
    }

    private void requestGoods() {
        RequestParams params = new RequestParams();
        // Fixed query values sent with every page.
        params.addFormDataPart("labelId", "303");
        params.addFormDataPart("storeId", "1");
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", "10");
        params.addFormDataPart("scoreType", "1");
        if (!TextUtils.isEmpty(provinceName)) {
            params.addFormDataPart("provinceName", provinceName);
        }
        if (!TextUtils.isEmpty(cityName)) {
            params.addFormDataPart("cityName", cityName);
        }

        // With no stored account or an empty userId the login screen is opened, yet the request
        // below is still sent without userId.
        if (AccountInfo.getInstance().loadAccount() != null && !TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().userId)){
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }else {
            Intent intent = new Intent(this,LoginActivity.class);
            startActivity(intent);
        }
        params.addFormDataPart("belongTo", "2");
        HttpRequestUtil.httpRequest(1, Api.Selected_goods, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse data) {
                // Page 1 replaces the list rather than appending to it.
                if (page == 1) {
                    list.clear();
                }
                // Fewer than 10 products ends paging: a page 2 holding 6 items disables load-more,
                // while exactly 10 keeps it on.
                if (data.responseData.productList.size() < 10) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
                list.addAll(data.responseData.productList);
                // The balance in userInfo.scoreBalance overwrites the value set by getMyScore on
                // every page.
                adapter.setMyScore(data.responseData.userInfo.scoreBalance);
                adapter.setProductInfos(list);
                adapter.notifyDataSetChanged();
                // Shows the null view instead of the grid when nothing is listed.
                if (list.size() > 0) {
                    gridView.setVisibility(View.VISIBLE);
                    nullView.setVisibility(View.GONE);
                } else {
                    gridView.setVisibility(View.GONE);
                    nullView.setVisibility(View.VISIBLE);
                }
                // Both finish calls are made since this callback ends refresh and load-more alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String code, String msg) {
                onGoodsRequestFailed(msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                onGoodsRequestFailed(msg);
            }
        });
    }

    private void onGoodsRequestFailed(String msg) {
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(this, msg);
        }
    }
}
