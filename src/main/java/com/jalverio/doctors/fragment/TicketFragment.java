/*
 * Shows one list of the user's coupons, chosen by tag. Tag 2 loads the overdue list from its own
 * endpoint; any other tag loads the coupon-use list, with consumed set to -1 for tag 0 and 1
 * otherwise. onCreateView binds the views, and initView wires pull-to-refresh and the adapter and
 * then starts the first request. Each success callback replaces the shared items list, which both
 * the adapter and the coupon click handler index into, and posts a CouponEvent with the tag and
 * the item count on the default EventBus. setTag must be called before the view is created,
 * because initView reads tag to pick the request and the tip visibility.
 */
package com.jalverio.doctors.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.store.UseTicketActivity;
import com.jalverio.doctors.adapter.TicketAdapter;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.CouponEvent;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CouponInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券Fragment
 */
public class TicketFragment extends Fragment {
    @BindView(R.id.m_ticket_lv)
    ListView mTicketLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_tip_tv)
    TextView mTipTv;

    @BindView(R.id.m_empty_tv)
    TextView mEmptyTv;

    /**
     * Selects which list is shown: 0 also shows the count tip, and 2 switches to the overdue
     * endpoint. It is read again on every refresh, so a change after the view exists affects later
     * loads.
     */
    int tag = 0;
    /**
     * Stays null until the first successful response, and each success then replaces it wholesale.
     * Row positions from the adapter index into it.
     */
    List<CouponInfo> items;

    public void setTag(int tag) {
        this.tag = tag;
    }

    TicketAdapter ticketAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root view takes no layout params from the container.
        View view = inflater.inflate(R.layout.fragment_ticket, null);
        // Binding has to come first, because initView uses the bound views at once.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Only pull-down refresh is used; the list has no load-more paging.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The old list stays until the callbacks replace items with the server list, so
                // a failed refresh keeps it.
                // Refresh must use the same endpoint as the first load, so tag 2 goes to the
                // overdue request.
                if (tag == 2)
                    requestOverDueItems();
                else
                    requestItems();
            }
        });
        ticketAdapter = new TicketAdapter(getActivity());
        ticketAdapter.setStatus(2);
        // The adapter passes the row position i. The coupon's validity window then picks one of
        // three paths: a not-yet-valid dialog, an expired dialog, or going straight to
        // UseTicketActivity.
        ticketAdapter.setOnStatusListenner(new TicketAdapter.OnStatusListenner() {
            @Override
            public void chooseStatus(int status, final int i) {
                // substring(0, 19) keeps only the 19 characters that match the pattern and drops
                // anything after the seconds. A shorter string throws
                // StringIndexOutOfBoundsException.
                String beginTime = items.get(i).timeBeginReceived.substring(0, 19);
                String endTime = items.get(i).timeExpireReceived.substring(0, 19);
                long beginTemp = Long.parseLong(Utils.convertTime(beginTime, "yyyy-MM-dd HH:mm:ss"));
                long endTemp = Long.parseLong(Utils.convertTime(endTime, "yyyy-MM-dd HH:mm:ss"));
                // Current time is in seconds, so the comparisons below hold only if convertTime
                // returns epoch seconds. Its result must also be a numeric string for
                // Long.parseLong.
                long currentTemp = System.currentTimeMillis() / 1000;
                // Both tests are strict, so a time equal to the begin or end second counts as
                // valid and takes the direct path.
                if (currentTemp < beginTemp) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                    confirmDialog.setMessage("您选择的优惠券尚未生效，请耐心等待!");
                    confirmDialog.setPositiveButton("去看看", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), UseTicketActivity.class);
                            intent.putExtra("couponId", items.get(i).couponId);
                            intent.putExtra("counponValue", items.get(i).counponValue);
                            intent.putExtra("counponAmount", items.get(i).amountBench);
                            startActivity(intent);
                        }
                    });
                    confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                } else if (currentTemp > endTemp) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                    confirmDialog.setMessage("您选择的优惠券已过期!");
                    confirmDialog.setPositiveButton("进场看看", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), UseTicketActivity.class);
                            intent.putExtra("couponId", items.get(i).couponId);
                            intent.putExtra("counponValue", items.get(i).counponValue);
                            intent.putExtra("counponAmount", items.get(i).amountBench);
                            startActivity(intent);
                        }
                    });
                    confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                } else {
                    // The extra named "counponAmount" is filled from amountBench, not from a field
                    // of that name.
                    Intent intent = new Intent(getActivity(), UseTicketActivity.class);
                    intent.putExtra("couponId", items.get(i).couponId);
                    intent.putExtra("counponValue", items.get(i).counponValue);
                    intent.putExtra("counponAmount", items.get(i).amountBench);
                    startActivity(intent);
                }
            }
        });
        mTicketLv.setAdapter(ticketAdapter);

        // The first load follows the same tag rule as the refresh listener, so both paths call the
        // same endpoint.
        if (tag == 2)
            requestOverDueItems();
        else
            requestItems();

        // Only tag 0 shows the tip, and its text is filled in later by the success callback in
        // requestItems.
        if (tag == 0)
            mTipTv.setVisibility(View.VISIBLE);
        else
            mTipTv.setVisibility(View.GONE);
    }

    /**
     * Loads the non-overdue list with consumed at -1 for tag 0 and 1 for any other tag, and flag
     * fixed at 1. loadAccount() must return a stored account, or reading userId fails.
     */
    private void requestItems() {
        RequestParams params = new RequestParams();
        if (tag == 0) {
            params.addFormDataPart("consumed", "-1");
        } else {
            params.addFormDataPart("consumed", "1");
        }
        params.addFormDataPart("flag", "1");
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.couponUseList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                items = response.responseData.couponList;
                // An empty result hides the ListView and shows the empty text without updating the
                // adapter, so the adapter keeps its previous rows while they are hidden.
                if (items.size() == 0) {
                    mTicketLv.setVisibility(View.GONE);
                    mEmptyTv.setVisibility(View.VISIBLE);
                } else {
                    mTicketLv.setVisibility(View.VISIBLE);
                    mEmptyTv.setVisibility(View.GONE);
                    ticketAdapter.setType(tag);
                    ticketAdapter.setItems(items);
                    ticketAdapter.notifyDataSetChanged();
                }
                if (tag == 0) {
                    // Colors just the count. The span starts at index 2, after the two characters
                    // 您有, and runs countText.length() characters. For example, 12 coupons gives
                    // 您有12张… with indices 2 up to 4 colored, which covers "12".
                    String countText = items.size() + "";
                    String tip = "您有" + items.size() + "张待使用的优惠券哦";
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder("" + tip);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(mTipTv.getContext(), R.color.themecolor));
                    stringBuilder.setSpan(redSpan, 2, countText.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTipTv.setText(stringBuilder);
                }
                //发送EventBus通知优惠券数量
                CouponEvent couponEvent = new CouponEvent(tag);
                // The count is posted even when it is zero, so listeners get an update for an
                // empty list too.
                couponEvent.setNumber(items.size());
                EventBus.getDefault().post(couponEvent);
                // Called on every outcome, so the refresh header stops whether the load came from
                // a pull or from initView.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure, items and the adapter are left unchanged.
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(getActivity(), errorCode + "", msg);
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                refreshLayout.finishRefresh();
                // onDefeat gets its error code as a String and onFailure gets an int; both go to
                // the same CommonUtils.onFailure handler.
                CommonUtils.onFailure(getActivity(), errorCode, msg);
            }
        });
    }

    /**
     * Loads the overdue list with only userId. Unlike requestItems, it does not toggle the empty
     * view or set the tip text.
     */
    private void requestOverDueItems() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.couponOverdueList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                items = response.responseData.couponList;
                // Type and event tag are fixed at 2, which matches the only condition under which
                // this method is called.
                ticketAdapter.setType(2);
                ticketAdapter.setItems(items);
                ticketAdapter.notifyDataSetChanged();
                //发送EventBus通知优惠券数量
                CouponEvent couponEvent = new CouponEvent(2);
                couponEvent.setNumber(items.size());
                EventBus.getDefault().post(couponEvent);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(getActivity(), errorCode + "", msg);
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(getActivity(), errorCode, msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
