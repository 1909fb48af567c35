/*
 * Shows a paged list of payment records, either for the signed-in staff member or for a service
 * provider, chosen by the "type" intent extra. onCreate reads the extras and wires the scroll and
 * pull-to-refresh listeners through initData and onRefresh, then loads page one with
 * requestStaffItems or requestItems. Both request methods share pageNum and isRefresh with the
 * pull handler. Each appends parsed ProfitInfo records to its own list and hands that list to one
 * shared adapter. While the list scrolls, onJudge sets the floating header text to the month of
 * the first visible record.
 */
package com.jalverio.doctors.activity.companymanage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.PaymentDetailAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.weavey.loading.lib.LoadingLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

public class PaymentDetailActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_payment_lv)
    ListViewForScrollView mPaymentLv;
    @BindView(R.id.scrollview)
    ListenerScrollView scrollview;
    PaymentDetailAdapter paymentDetailAdapter;
    @BindView(R.id.text)
    TextView text;
    /**
     * Set once in onCreate: "personal" selects staff mode and any other value selects provider
     * mode. The same test is repeated on every scroll, pull and request choice.
     */
    String type;

    @BindView(R.id.refresh_ptr)
    PtrClassicFrameLayout refreshPtr;
    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * One-based page number sent as curPage. It is reset to 1 by a pull-down and incremented by a
     * pull-up.
     */
    int pageNum = 1;
    /**
     * Whether another page may exist. A reply with fewer than 10 records clears it, and only a
     * pull-down sets it back.
     */
    boolean isRefresh = true;
    /**
     * Staff records gathered across pages; the adapter is given this same list in staff mode.
     */
    List<ProfitInfo> staffItems = new ArrayList<>();
    /**
     * Provider records gathered across pages, used in place of staffItems when type is not
     * "personal".
     */
    List<ProfitInfo> items = new ArrayList<>();
    String providerId;
    String userId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
        ButterKnife.bind(this);
        // The "type" extra must be present, because calling equals on a null type throws later in
        // onCreate.
        type = getIntent().getStringExtra("type");
        providerId = getIntent().getStringExtra("providerId");
        userId = AccountInfo.getInstance().loadAccount().userId;
        // initData runs before the first request so the adapter and refresh handler already exist
        // when onSuccess uses them.
        initData();
        if (type.equals("personal")) {
            mTitleTv.setText("收支明细");
            requestStaffItems();
        } else {
            mTitleTv.setText("账户明细");
            requestItems();
        }
    }
    private void initData() {
        // Reaching the bottom of the outer scroll view unpins the refresh content. onChanged pins
        // it again once the view is back at the very top (t == 0).
        scrollview.setOnBottomListener(new ListenerScrollView.ScrollBottomListener() {
            @Override
            public void onBottom() {
                refreshPtr.setPinContent(false);
            }

            @Override
            public void onLoadMore() {

            }
        });
        scrollview.setOnChangeListener(new ListenerScrollView.onScrollChanged() {
            @Override
            public void onChanged(int l, int t, int oldl, int oldt) {
                if (t==0){
                    refreshPtr.setPinContent(true);
                }

            }
        });

        paymentDetailAdapter = new PaymentDetailAdapter(this);
        mPaymentLv.setAdapter(paymentDetailAdapter);
        mPaymentLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The month header stays visible as soon as any scroll callback fires, and the
                // mode picks which list is inspected.
                text.setVisibility(View.VISIBLE);
                if (type.equals("personal")) {
                    onJudge(staffItems,firstVisibleItem,view);
                } else {
                    onJudge(items,firstVisibleItem,view);
                }
            }

        });
        // Sets up the pull-to-refresh header and the handler that drives paging.
        onRefresh();
    }

    /**
     * Updates the floating month header for the first visible list item.
     */
    private void onJudge(List<ProfitInfo> items, int firstVisibleItem, AbsListView view) {
        // Nothing changes while the list is empty. A single record just shows its month, with no
        // margin handling.
        if (items.size()>0) {
            Log.e("#########", "1111111");
            if (items.size()>1){
                Log.e("#########", "2222222");
                // When the next record has the same month, the header shows the first visible
                // record's month with its top margin reset to 0.
                if (items.get(firstVisibleItem+1).month.equals(items.get(firstVisibleItem).month)){
                    Log.e("#########", "33333333"+items.get(firstVisibleItem).month);
                    text.setText(items.get(firstVisibleItem).month);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) text.getLayoutParams();
                    params.topMargin = 0;
                    text.setLayoutParams(params);
                }else{
                    // When the month changes at the next record, the first child row is measured.
                    // The header text and zero margin are applied only while that row's bottom is
                    // still below the header height, for example a bottom of 120 against a height
                    // of 40.
                    View childView = view.getChildAt(0);
                    Log.e("#########", "childView==" + childView);
                    if (childView != null) {
                        int titleHeight = text.getHeight();
                        int bottom = childView.getBottom();
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) text.getLayoutParams();
                        Log.e("#########", "bottom==" + bottom + ";titleHeight==" + titleHeight);
                        if (bottom > titleHeight) {
                            float f = bottom - titleHeight;
                            params.topMargin = 0;
                            text.setLayoutParams(params);
                            text.setText(items.get(firstVisibleItem).month);
                        }
                    }
                }
            }else{
                text.setText(items.get(firstVisibleItem).month);
            }
        }
    }

    /**
     * 下拉刷新  上拉加载更多
     */
    private void onRefresh() {
        final MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 15, 0, 10);
        refreshPtr.setHeaderView(header);
        refreshPtr.addPtrUIHandler(header);
        refreshPtr.setDurationToClose(500);
        refreshPtr.setPinContent(true);
        // BOTH turns on pull-down refresh and pull-up load-more on the same frame.
        refreshPtr.setMode(PtrFrameLayout.Mode.BOTH);
        refreshPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // After a short page, a pull-up only shows a no-more-data toast and closes the
                // pull, with no request sent.
                if (!isRefresh) {
                    ToastUtil.show(PaymentDetailActivity.this, "没有更多数据了");
                    refreshPtr.refreshComplete();
                } else {
                    pageNum++;
                    if (type.equals("personal")) {
                        requestStaffItems();
                    } else {
                        requestItems();
                    }
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down restarts from page 1 and clears the current mode's list before
                // requesting. Otherwise onSuccess would append the fresh page after the old
                // records.
                pageNum = 1;
                isRefresh = true;
                if (type.equals("personal")) {
                    staffItems.clear();
                    requestStaffItems();
                } else {
                    items.clear();
                    requestItems();
                }

            }
        });
    }

    @OnClick(R.id.m_back_iv)
    public void onViewClicked() {
        finish();
    }

    private void requestItems() {
        CommonUtils.loadProgress(this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("providerId", providerId);
        params.addFormDataPart("curPage", pageNum);
        // The page size of 10 matches the list.size() < 10 test that ends paging.
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(1, Api.company_income, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                List<ProfitInfo> list = new ArrayList<ProfitInfo>();
                // Each record in serviceProviderMoneyLogList is changed in place: its timestamp is
                // trimmed and the derived timeTemp and month fields are filled in.
                for (int i = 0; i < response.responseData.serviceProviderMoneyLogList.size(); i++) {
                    ProfitInfo info = new ProfitInfo();
                    info = response.responseData.serviceProviderMoneyLogList.get(i);
                    // When a dot is present, the last two characters are dropped, so "12:30:45.0"
                    // becomes "12:30:45" before it is parsed with the "yyyy-MM-dd HH:mm:ss"
                    // pattern.
                    if (info.timeCreate.contains(".")){
                        info.timeCreate=info.timeCreate.substring(0,info.timeCreate.length()-2);
                    }
                    info.timeTemp = Utils.convertSencodDate(info.timeCreate, "yyyy-MM-dd HH:mm:ss");
                    info.month = Utils.convertSencodDate(info.timeCreate, "MM月");
                    list.add(info);
                }
                // For example, a page returning 4 records clears isRefresh, so the next pull-up
                // shows the toast.
                if (list.size() < 10) {
                    isRefresh = false;
                }
                // New records are appended, and the status depends on the accumulated total, not
                // this page alone. An empty later page still keeps the list shown.
                items.addAll(list);
                if (items.size()==0){
                    // empty state
                    loading.setStatus(LoadingLayout.Empty);
                }else{
                    // success state
                    loading.setStatus(LoadingLayout.Success);
                    paymentDetailAdapter.setItems(items);
                    paymentDetailAdapter.notifyDataSetChanged();
                }

                // Both the refresh pull and the progress dialog are closed here. The failure paths
                // below close both too and step back the page number of a failed later page.
                refreshPtr.refreshComplete();
                CommonUtils.dismiss(PaymentDetailActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                onRequestFailed();
                CommonUtils.dismiss(PaymentDetailActivity.this);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                onRequestFailed();
                CommonUtils.dismiss(PaymentDetailActivity.this);
            }
        });
    }

    private void onRequestFailed() {
        if (pageNum > 1) {
            pageNum--;
        }
        refreshPtr.refreshComplete();
    }

    private void requestStaffItems() {
        CommonUtils.loadProgress(this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", "10");
        // Same flow as requestItems, but it posts userId to the staff endpoint and fills
        // staffItems.
        HttpRequestUtil.httpRequest(1, Api.staff_income, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                List<ProfitInfo> list = new ArrayList<ProfitInfo>();
                for (int i = 0; i < response.responseData.serviceProviderMoneyLogList.size(); i++) {
                    ProfitInfo info = new ProfitInfo();
                    info = response.responseData.serviceProviderMoneyLogList.get(i);
                    if (info.timeCreate.contains(".")) {
                        info.timeCreate = info.timeCreate.substring(0, info.timeCreate.length() - 2);
                    }
                    // timeTemp keeps the trimmed string as it is. The month is built by parsing
                    // the string to a time and then formatting it as "MM月".
                    info.timeTemp = info.timeCreate;
                    info.month = Utils.convertDate(Utils.convertTime(info.timeCreate,  "yyyy-MM-dd HH:mm:ss"), "MM月");
                    list.add(info);
                }
                if (list.size() < 10) {
                    isRefresh = false;
                }
                staffItems.addAll(list);
                if (staffItems.size()==0){
                    // empty state
                    loading.setStatus(LoadingLayout.Empty);
                }else{
                    // success state
                    loading.setStatus(LoadingLayout.Success);
                    paymentDetailAdapter.setItems(staffItems);
                    paymentDetailAdapter.notifyDataSetChanged();
                }

                refreshPtr.refreshComplete();
                CommonUtils.dismiss(PaymentDetailActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                onRequestFailed();
                CommonUtils.dismiss(PaymentDetailActivity.this);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                onRequestFailed();
                CommonUtils.dismiss(PaymentDetailActivity.this);
            }
        });
    }

}
