/*
 * Shows claimable coupons in a pull-to-refresh list, lets the user claim one, and opens a coupon's
 * use screen based on its validity window. initView wires the adapter callbacks and the refresh
 * listeners, then calls requestItems for page one. Each response appends to the shared items list,
 * which the adapter, the claim request and the time check all index by position. A successful
 * claim resets paging and reloads from the first page. Api.token is checked before claiming or
 * opening the user's own coupons.
 */
package com.jalverio.doctors.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.TicketCenterAdapter;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.OnChooseListenner;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CouponInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TicketCenterActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_ticket_lv)
    ListView mTicketLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_empty_tv)
    TextView mEmptyTv;

    TicketCenterAdapter ticketAdapter;
    String userId;
    /**
     * Accumulates every page loaded since the last reset. The adapter is given this same list
     * through setItems, so list positions map straight to indexes here.
     */
    List<CouponInfo> items=new ArrayList<>();
    /**
     * Acts as a "more pages may exist" flag. It goes false once a page returns fewer than 10
     * coupons, and only a pull refresh or a successful claim sets it back to true.
     */
    boolean isRefresh=true;
    /**
     * One-based page number sent as curPage. Load-more raises it before requesting, and a refresh
     * or claim resets it to 1.
     */
    int pageNum=1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_center);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Binding has to follow setContentView so the ids resolve, and has to precede initView,
        // which uses the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("领券中心");
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_ticket_mine_gray);
        ticketAdapter=new TicketCenterAdapter(this);
        ticketAdapter.setOnChooseListenner(new OnChooseListenner() {
            @Override
            public void chooseTime(String position) {
                // The adapter passes the row position as a string. A non-numeric value would throw
                // NumberFormatException here.
                int index=Integer.parseInt(position);
                if (Utils.isEmpty(Api.token)) {
                    CommonUtils.goLogin(TicketCenterActivity.this);
                }else{
                    requestTicket(index);
                }
            }

            @Override
            public void chooseAddress(boolean isCity, String provice, String position) {
                final int index=Integer.parseInt(position);
                // Keeps the first 19 characters, the "yyyy-MM-dd HH:mm:ss" part, to match the
                // format given to convertTime. A string shorter than 19 characters throws
                // StringIndexOutOfBoundsException.
                String beginTime=items.get(index).timeBeginReceived.substring(0, 19);
                String endTime=items.get(index).timeExpireReceived.substring(0, 19);
                long beginTemp=Long.parseLong(Utils.convertTime(beginTime, "yyyy-MM-dd HH:mm:ss"));
                long endTemp=Long.parseLong(Utils.convertTime(endTime, "yyyy-MM-dd HH:mm:ss"));
                // in seconds, like the converted timestamps
                long currentTemp=System.currentTimeMillis()/1000L;
                // Both bounds count as valid. With begin 1000 and end 2000, a current value of 999
                // shows the not-yet-valid dialog and 2001 shows the expired dialog. The values
                // 1000, 1500 and 2000 all open UseTicketActivity directly.
                if (currentTemp<beginTemp){
                    final ConfirmDialog confirmDialog=new ConfirmDialog(TicketCenterActivity.this);
                    confirmDialog.setMessage("您选择的优惠券尚未生效，请耐心等待!");
                    // Even for a coupon that is not yet valid, the positive button opens the same
                    // screen with the same three extras as the valid case.
                    confirmDialog.setPositiveButton("去看看", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent=new Intent(TicketCenterActivity.this, UseTicketActivity.class);
                            intent.putExtra("couponId", items.get(index).couponId);
                            intent.putExtra("counponValue", items.get(index).counponValue);
                            // The counponAmount extra carries the coupon's amountBench value.
                            intent.putExtra("counponAmount", items.get(index).amountBench);
                            startActivity(intent);
                        }
                    });
                    confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                }else if (currentTemp>endTemp){
                    final ConfirmDialog confirmDialog=new ConfirmDialog(TicketCenterActivity.this);
                    confirmDialog.setMessage("您选择的优惠券已过期!");
                    confirmDialog.setPositiveButton("进场看看", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent=new Intent(TicketCenterActivity.this, UseTicketActivity.class);
                            intent.putExtra("couponId", items.get(index).couponId);
                            intent.putExtra("counponValue", items.get(index).counponValue);
                            intent.putExtra("counponAmount", items.get(index).amountBench);
                            startActivity(intent);
                        }
                    });
                    confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                }else{
                    Intent intent=new Intent(TicketCenterActivity.this, UseTicketActivity.class);
                    intent.putExtra("couponId", items.get(index).couponId);
                    intent.putExtra("counponValue", items.get(index).counponValue);
                    intent.putExtra("counponAmount", items.get(index).amountBench);
                    startActivity(intent);
                }
            }
        });
        mTicketLv.setAdapter(ticketAdapter);

        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarts paging. The list is cleared first so page one is not appended after the
                // old rows, and load-more is re-enabled.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // No request is made on this path, so the load-more animation has to be finished
                // here or it would keep spinning.
                if (!isRefresh) {
                    ToastUtil.show(TicketCenterActivity.this, "没有更多数据了");
                    refreshLayout.finishLoadmore();
                } else {
                    pageNum++;
                    requestItems();
                }
            }
        });
        // The first load runs with pageNum 1 and isRefresh true.
        requestItems();
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_iv:
                // The right icon opens TicketActivity only when a token exists. Otherwise it sends
                // the user to login.
                if (Utils.isEmpty(Api.token)){
                    CommonUtils.goLogin(TicketCenterActivity.this);
                }else{
                    Intent intent=new Intent();
                    intent.setClass(TicketCenterActivity.this,TicketActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    private void requestTicket(int index) {
        // Without a token the request goes out with an empty userId.
        if (Utils.isEmpty(Api.token)) {
            userId="";
        }else{
            userId = AccountInfo.getInstance().loadAccount().userId;
        }
        final RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        // Sends the chosen coupon's id, pick count and claim window, all read from items at the
        // same index the adapter reported.
        params.addFormDataPart("couponId", items.get(index).couponId);
        params.addFormDataPart("pickNumber", items.get(index).pickNumber);
        params.addFormDataPart("timeBeginReceived", items.get(index).timeBeginReceived);
        params.addFormDataPart("timeExpireReceived", items.get(index).timeExpireReceived);
        HttpRequestUtil.httpRequest(1, Api.couponUsed, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(TicketCenterActivity.this, "领取成功!");
                // Reloads from page one after a claim so the list reflects the new state. Without
                // clearing, the refetched rows would be appended as duplicates.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(TicketCenterActivity.this, "领取失败，请检查网络后重试");
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Server-side rejections are handed to CommonUtils.onFailure with their code and
                // message.
                CommonUtils.onFailure(TicketCenterActivity.this,code,msg);
            }
        });
    }

    /**
     * Fetches page pageNum with a page size of 10. userId is re-read on each call, so logging in
     * later changes what the next page request sends.
     */
    private void requestItems() {
        if (Utils.isEmpty(Api.token)) {
            userId="";
        }else{
            userId = AccountInfo.getInstance().loadAccount().userId;
        }
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", 10);
        HttpRequestUtil.httpRequest(1, Api.couponList, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                // A short page marks the end. With 23 coupons, pages 1 and 2 return 10 each and
                // page 3 returns 3, which clears the flag, so the next load-more only shows the
                // toast.
                if (response.responseData.receiveCouponList.size()<10){
                    isRefresh=false;
                }
                items.addAll(response.responseData.receiveCouponList);
                // Size 0 after addAll means no coupons were ever loaded, so the list is hidden and
                // the empty text is shown instead.
                if (items.size()==0){
                    mTicketLv.setVisibility(View.GONE);
                    mEmptyTv.setVisibility(View.VISIBLE);
                }else{
                    mTicketLv.setVisibility(View.VISIBLE);
                    mEmptyTv.setVisibility(View.GONE);
                    ticketAdapter.setItems(items);
                    ticketAdapter.notifyDataSetChanged();
                }
                // Both animations are finished because either a refresh or a load-more may have
                // started this request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String code, String msg) {
                onFailure(0, msg);
                CommonUtils.onFailure(TicketCenterActivity.this,code,msg);
            }
        });
    }

}
