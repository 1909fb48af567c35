/*
 * Shows a staff member's pending-settlement statement as a paged list, with a running total and,
 * depending on the caller, a contact block. Intent extras decide the layout mode and the user
 * whose data is loaded; initData then sets the tab colours and the type, wires the scroll and
 * pull-to-refresh listeners and fires the first requests. Every list request goes through
 * requestItems, which reads the shared fields type, userId and pageNum, so callers must set those
 * fields before calling it. Responses are appended to items and pushed to the adapter. The
 * instance stays registered on EventBus from onCreate to onDestroy so a changeEmployees event can
 * refresh the address.
 */
package com.jalverio.doctors.activity.companymanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.BillingDetailAdapter;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.weavey.loading.lib.LoadingLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 员工对账单
 */

public class EmployeesMoneyActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_account_tv)
    TextView mAccountTv;
    @BindView(R.id.m_billing_lv)
    ListViewForScrollView mBillingLv;
    @BindView(R.id.refresh_ptr)
    PtrClassicFrameLayout refreshPtr;
    @BindView(R.id.scrollview)
    ListenerScrollView scrollView;
    @BindView(R.id.m_month_tv)
    TextView mMonthTv;
    @BindView(R.id.m_last_month_tv)
    TextView mLastMonthTv;
    @BindView(R.id.m_top_ll)
    LinearLayout mTopLl;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.show_ll)
    LinearLayout showLL;
    /**
     * One-based page number sent as curPage. Pull-up increments it, and pull-down or a tab switch
     * resets it to 1.
     */
    int pageNum = 1;
    /**
     * Bumped by every page-1 request, so responses that belong to an earlier list are dropped.
     */
    private int listGeneration = 0;
    /**
     * True while the last page came back full, meaning more pages may exist. requestItems clears
     * it on a short page, and every reset path sets it true again.
     */
    boolean isRefresh = true;
    /**
     * Accumulates every page loaded so far. It is cleared before any page-1 request, so results
     * are not appended twice.
     */
    List<ProfitInfo> items = new ArrayList<>();
    BillingDetailAdapter detailAdapter;
    /**
     * Layout mode from the caller: "detail" shows the contact block and lets refreshView act,
     * "mine" hides the block, and "lastmonth" hides the top area. It is dereferenced with equals
     * in initData, requestInfo and refreshView, so the extra is expected to be present.
     */
    String from;
    boolean isMonth = true;
    /**
     * "1" for the current-month tab and "2" for the last-month tab, sent as the type form field on
     * each list request.
     */
    String type;
    /**
     * Identifies the staff member in all three requests and is passed on as staffId when switching
     * employees.
     */
    String userId;
    private String nameString, phoneString, addressString;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_detail);
        ButterKnife.bind(this);
        // Must be paired with the unregister in onDestroy. Without it, the @Subscribe method
        // refreshView would never receive events.
        EventBus.getDefault().register(this);
        from = getIntent().getStringExtra("from");
        isMonth = getIntent().getBooleanExtra("isMonth", true);
        userId = getIntent().getStringExtra("userId");
        nameString = getIntent().getStringExtra("name");
        phoneString = getIntent().getStringExtra("phone");
        addressString = getIntent().getStringExtra("address");
        // Runs after all extras are read, because initData and the requests it starts depend on
        // from, isMonth and userId.
        initData();

    }

    private void initData() {
        if (from.equals("detail")) {
            showLL.setVisibility(View.VISIBLE);
        } else if (from.equals("mine")) {
            showLL.setVisibility(View.GONE);
        }
        // The name, phone and address extras are copied into the views only when from is not
        // "lastmonth".
        if (from.equals("lastmonth")) {
            type = "2";
            mTopLl.setVisibility(View.GONE);
            mTitleTv.setText("待结算收入");
        } else {
            name.setText(nameString);
            phone.setText(phoneString);
            address.setText(addressString);
            type = "1";
            mTopLl.setVisibility(View.VISIBLE);
            mTitleTv.setText("待结算收入");
        }
        // This block runs last, so isMonth alone decides the final type. For example, from
        // "lastmonth" with isMonth true ends with type "1".
        if (isMonth) {
            mMonthTv.setTextColor(getResources().getColor(R.color.themecolor));
            mLastMonthTv.setTextColor(getResources().getColor(R.color.third_txt_color));
            type = "1";
        } else {
            mLastMonthTv.setTextColor(getResources().getColor(R.color.themecolor));
            mMonthTv.setTextColor(getResources().getColor(R.color.third_txt_color));
            type = "2";
        }
        detailAdapter = new BillingDetailAdapter(EmployeesMoneyActivity.this);
        mBillingLv.setAdapter(detailAdapter);
        scrollView.setOnBottomListener(new ListenerScrollView.ScrollBottomListener() {
            @Override
            public void onBottom() {
                // Reaching the bottom of the scroll view unpins the refresh frame's content.
                refreshPtr.setPinContent(false);

            }

            @Override
            public void onLoadMore() {

            }
        });
        scrollView.setOnChangeListener(new ListenerScrollView.onScrollChanged() {
            @Override
            public void onChanged(int l, final int t, int oldl, int oldt) {
                // A scroll offset of 0 means the view is back at the top, so the content is pinned
                // again.
                if (t == 0) {
                    refreshPtr.setPinContent(true);
                }
            }
        });
        // Configures the refresh frame before the first list request, so the request's
        // refreshComplete calls act on a fully set-up frame.
        onRefresh();
        requestItems();
        requestInfo();
    }

    private void onRefresh() {
        MaterialHeader header = new MaterialHeader(EmployeesMoneyActivity.this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 15, 0, 10);
        refreshPtr.setHeaderView(header);
        refreshPtr.addPtrUIHandler(header);
        refreshPtr.setDurationToClose(500);  //头部下降得慢点
        refreshPtr.setPinContent(false);
        // BOTH enables pull-down refresh (onRefreshBegin) and pull-up load-more (onLoadMoreBegin).
        refreshPtr.setMode(PtrFrameLayout.Mode.BOTH); //设置模式为双向
        refreshPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // After a short page, pull-up only shows a toast and ends the animation without
                // sending a request.
                if (!isRefresh) {
                    ToastUtil.show(EmployeesMoneyActivity.this, "没有更多数据了");
                    refreshPtr.refreshComplete();
                } else {
                    pageNum++;
                    requestItems();
                }
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Pull-down restarts at page 1 and drops the old rows before the request, so the
                // adapter receives only fresh data.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_last_month_tv, R.id.m_month_tv, R.id.change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_month_tv:
                // Tapping the tab that is already selected does nothing, which keeps the loaded
                // pages. Otherwise the same reset happens as on pull-down, with type changed first
                // because requestItems reads it.
                if (!isMonth) {
                    mMonthTv.setTextColor(getResources().getColor(R.color.themecolor));
                    mLastMonthTv.setTextColor(getResources().getColor(R.color.third_txt_color));
                    type = "1";
                    pageNum = 1;
                    isRefresh = true;
                    items.clear();
                    requestItems();
                    isMonth = true;
                }

                break;
            case R.id.m_last_month_tv:
                if (isMonth) {
                    mLastMonthTv.setTextColor(getResources().getColor(R.color.themecolor));
                    mMonthTv.setTextColor(getResources().getColor(R.color.third_txt_color));
                    type = "2";
                    pageNum = 1;
                    isRefresh = true;
                    items.clear();
                    isMonth = false;
                    requestItems();
                }
                break;
            case R.id.change:
                //切换员工
                Intent intent = new Intent();
                // Passes the current userId to the employee picker. A later changeEmployees event
                // is handled in refreshView.
                intent.putExtra("staffId", userId);
                intent.setClass(EmployeesMoneyActivity.this, ChangeEmployeesActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the staff account-info request for userId. On success it only sets the title, and the
     * response body is not read.
     */
    private void requestInfo() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        HttpRequestUtil.httpRequest(1, Api.staff_account_info, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (from.equals("mine")) {
                    if (type.equals("1")) {
                        mTitleTv.setText("待结算收入");
                    } else {
                        mTitleTv.setText("待结算收入");
                    }
                } else {
                    mTitleTv.setText("待结算收入");
                }

            }

            @Override
            public void onDefeat(String code, String msg) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * Requests one page of up to 10 rows for the current type, userId and pageNum, and merges the
     * result into items.
     */
    private void requestItems() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("type", type);
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", "10");
        if (pageNum == 1) {
            listGeneration++;
        }
        final int generation = listGeneration;
        final int page = pageNum;
        HttpRequestUtil.httpRequest(1, Api.staff_settle, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (generation != listGeneration) {
                    return;
                }
                // The page size is 10, so fewer rows means this was the last page. For example, 10
                // rows keeps load-more enabled, and a following 3 rows disables it.
                if (response.responseData.userMoneyToSettleList.size() < 10) {
                    isRefresh = false;
                }
                // The total is replaced from every page response, so it shows the latest value the
                // server sent.
                mAccountTv.setText(response.responseData.sumMoney);
                for (int i = 0; i < response.responseData.userMoneyToSettleList.size(); i++) {
                    // Divides each timeCreate by 1000 in place before the rows reach the adapter.
                    // For example, "1500000000000" becomes "1500000000". The parseLong call
                    // requires a numeric string.
                    response.responseData.userMoneyToSettleList.get(i).timeCreate = (Long.parseLong(response.responseData.userMoneyToSettleList.get(i).timeCreate) / 1000) + "";
                }
                items.addAll(response.responseData.userMoneyToSettleList);
                // An empty accumulated list switches the loading layout to a white background and
                // a different status. Only the non-empty branch hands items to the adapter.
                if (items.size() == 0) {
                    loading.setDefineBackgroundColor(R.color.white);
                    loading.setStatus(LoadingLayout.Empty);

                } else {
                    loading.setStatus(LoadingLayout.Success);
                    detailAdapter.setItems(items);
                    detailAdapter.notifyDataSetChanged();
                }
                // Every callback path ends with refreshComplete, so the pull indicator closes on
                // success, on defeat and on failure alike.
                refreshPtr.refreshComplete();
            }

            @Override
            public void onDefeat(String code, String msg) {
                rollBackPage(generation, page);
                refreshPtr.refreshComplete();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                rollBackPage(generation, page);
                refreshPtr.refreshComplete();
            }
        });
    }

    private void rollBackPage(int generation, int page) {
        if (generation == listGeneration && page > 1 && pageNum == page) {
            pageNum--;
        }
    }

    @Subscribe
    public void refreshView(RefreshEvent event) {
        // Acts only in "detail" mode, and only for events whose type is "changeEmployees".
        if (from.equals("detail") && event.getType().equals("changeEmployees")) {
            requestInfos();
        }
    }

    /**
     * Reloads the staff info for the same userId and rebuilds only the address text as province
     * name followed by city name. If the contact object is null, the old address stays.
     */
    private void requestInfos() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        HttpRequestUtil.httpRequest(1, Api.getStaff_infos1, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData.serviceProvicerContact != null) {
                    address.setText(response.responseData.serviceProvicerContact.provinceName + response.responseData.serviceProvicerContact.cityName);
                }
            }

            @Override
            public void onDefeat(String code, String msg) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
