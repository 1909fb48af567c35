/*
 * Shows a paged list of provider contact entries for the providerId passed in the launching
 * intent, with pull-to-refresh and load-more. onCreate binds the views and calls initView, which
 * reads providerId and wires the adapter and both listeners; it then loads the first page.
 * getEmployees posts providerId, curPage and a page size of 10, and appends each page to items,
 * which is handed to the adapter. isRefresh works as a "more pages remain" flag: a short page
 * clears it, and a refresh sets it again. Tapping the empty view opens AddEmployeesActivity for
 * the same provider.
 */
package com.jalverio.doctors.activity.companymanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.CompanyZxingAdapter;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 公司二维码页
 */
public class CompanyZxingActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_zxing_lv)
    ListView zxingLv;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    /**
     * Read from the "providerId" extra in initView. When it is empty no request is ever made, and
     * tapping the empty view only shows a toast.
     */
    String providerId;
    private CompanyZxingAdapter adapter;
    /**
     * Stays true while more pages may exist. getEmployees clears it when a page returns fewer than
     * 10 rows, and only a refresh sets it again.
     */
    boolean isRefresh = true;
    /**
     * Page number sent as curPage, starting at 1. Refresh resets it to 1 and load-more increments
     * it before requesting.
     */
    int pageNum = 1;
    /**
     * Bumped on each refresh so that responses to requests sent before it are dropped.
     */
    private int requestSeq;
    /**
     * Accumulates the rows of every page loaded so far. The adapter is given this same list after
     * each successful response.
     */
    private ArrayList<ProfitInfo> items = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_zxing);
        ButterKnife.bind(this);
        initView();
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Skips the first load when no providerId arrived, so the list stays empty.
        if (!TextUtils.isEmpty(providerId))
            getEmployees();
    }

    private void initView() {
        providerId = getIntent().getStringExtra("providerId");
        mTitle.setText("公司二维码");
        adapter = new CompanyZxingAdapter(this);
        zxingLv.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                // Page, rows and flag are all reset before the request, so page 1 replaces the old
                // rows rather than being appended to them. finishRefresh(2000) closes the header
                // after a fixed delay, not when the response arrives.
                pageNum = 1;
                items.clear();
                requestSeq++;
                isRefresh = true;
                getEmployees();
                refreshlayout.finishRefresh(2000);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull final RefreshLayout refreshlayout) {
                // Example with pages of 10, 10 and 4 rows: the 4-row response clears isRefresh, so
                // the next load-more shows "no more data" and finishes at once without a request.
                if (isRefresh) {
                    pageNum++;
                    getEmployees();
                    refreshlayout.finishLoadmore(2000);
                } else {
                    ToastUtil.show(CompanyZxingActivity.this, "没有更多数据了");
                    refreshlayout.finishLoadmore();
                }
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.null_view})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;

            case R.id.null_view:
                if (TextUtils.isEmpty(providerId)) {
                    ToastUtil.show(CompanyZxingActivity.this, "暂无公司");
                } else {
                    intent.setClass(CompanyZxingActivity.this, AddEmployeesActivity.class);
                    intent.putExtra("providerId", providerId);
                    // Passes providerId on to the add screen and starts it for a result with
                    // request code 200.
                    startActivityForResult(intent, 200);
                }
                break;
        }
    }

    private void onPageFailed(int seq, int requestPage, String msg) {
        if (seq != requestSeq)
            return;
        if (requestPage > 1 && pageNum == requestPage)
            pageNum = requestPage - 1;
        if (!TextUtils.isEmpty(msg))
            ToastUtil.show(CompanyZxingActivity.this, msg);
    }

    private void getEmployees() {
        final int seq = requestSeq;
        final int requestPage = pageNum;
        RequestParams params = new RequestParams();
        params.addFormDataPart("providerId", providerId);
        params.addFormDataPart("curPage", pageNum);
        // The page size of 10 must match the threshold of 10 in onSuccess. If the last page holds
        // exactly 10 rows, one more load-more is sent and returns a short (possibly empty) page.
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(1, Api.getProviderQR, params, new LoginRequestCallback() {

            // Failures keep whatever rows the list already had and step a load-more page back.
            @Override
            public void onFailure(int errorCode, String msg) {
                onPageFailed(seq, requestPage, msg);
            }

            @Override
            public void onSuccess(LoginResponse response) {
                if (seq != requestSeq)
                    return;
                if (response.responseData.provicerContactList.size() < 10)
                    isRefresh = false;
                items.addAll(response.responseData.provicerContactList);
                adapter.setArrayList(items);
                adapter.notifyDataSetChanged();
                // Set after the data so nullView shows only while the adapter has no rows.
                zxingLv.setEmptyView(nullView);
            }

            @Override
            public void onDefeat(String code, String msg) {
                onPageFailed(seq, requestPage, msg);
            }
        });

    }
}
