/*
 * Shows one page-by-page list of orders for a single order status and lets the user cancel, pay,
 * confirm receipt or open the details of each order. Every action ends in requestItems, which
 * posts the status, page number and page size to the order-list endpoint and appends the result to
 * items, the same list the adapter draws from. Pull-to-refresh, a successful cancel, confirm or
 * payment, and a pay-success event from EventBus all reset the page to 1 and clear items before
 * asking again. Loading more, by the footer or by scrolling to the end, only moves to the next
 * page while isRefresh says more pages remain. setOrderStatus has to be called before the view is
 * created, because the first request reads orderStatus.
 */
package com.jalverio.doctors.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.store.OrderDetailsActivity;
import com.jalverio.doctors.adapter.OrderAdapter;
import com.jalverio.doctors.dialog.ChoosePayDialog;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.OnChooseListenner;
import com.jalverio.doctors.model.OnStatusListenner;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.AppPay;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderFragment extends Fragment {

    /**
     * Sent as the orderStatus filter with every list request, so it picks which orders this
     * fragment shows.
     */
    String orderStatus;
    @BindView(R.id.m_order_lv)
    ListView mOrderLv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.m_empty_tv)
    TextView mEmptyTv;

    OrderAdapter orderAdapter;

    /**
     * Page requested next, starting at 1. Load-more raises it, and a failed request lowers it
     * again when above 1 so that a retry asks for the same page.
     */
    int pageNum = 1;
    boolean isRefresh = true; //是否还有数据
    /**
     * Set by setChange, which also reloads the list from the first page.
     */
    boolean isChange; //是否有改变
    private AppPay pay;

    List<ProductInfo> items = new ArrayList<>();

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, null);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so pay results posted as RefreshEvent
        // are only handled while the view exists.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }


    /**
     * Same reset as pull-to-refresh: back to page 1 with the more-pages flag set, old rows
     * cleared, then a new request.
     */
    public void setChange(boolean change) {
        isChange = change;
        pageNum = 1;
        isRefresh = true;
        items.clear();
        requestItems();
    }

    private void initView() {
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more starts off and is switched on only by requestItems, once a page comes back
        // full.
        refreshLayout.setEnableLoadmore(false);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
            }
        });
        //加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // isRefresh is false after a short page, so the footer just shows a toast and
                // stops its spinner instead of asking for a page past the end.
                if (!isRefresh) {
                    ToastUtil.show(OrderFragment.this.getActivity(), "没有更多数据了");
                    refreshLayout.finishLoadmore();
                    return;
                }
                // The page number is raised before the request. If the request fails, the onDefeat
                // and onFailure handlers undo this step.
                pageNum++;
                requestItems();
            }
        });

        mOrderLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            /**
             * firstVisibleItem 可见item的一个序号
             * visibleItemCount 可见的item的个数
             * totalItemCount   item的总个数
             * **/
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //当最后一个可见的item
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // The end of the list is reached when the last visible row is the last row.
                    // For example, first row 5 plus 5 visible rows >= 10 total starts a load-more,
                    // unless the last page was already short.
                    if (isRefresh == false) {
                        return;
                    } else {
                        refreshLayout.autoLoadmore();
                    }
                }
            }
        });

        orderAdapter = new OrderAdapter(getActivity());
        orderAdapter.setOnStatusListenner(new OnStatusListenner() {
            @Override
            public void status(String status, int position) {

                // The adapter reports which action was tapped and the row position. That position
                // indexes items directly, because the adapter is given the same list.
                if (status.equals("cancle")) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                    confirmDialog.setCaption("提示");
                    confirmDialog.setMessage("确认取消订单吗?");
                    confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestCancle(position);
                        }
                    });
                    confirmDialog.show();

                } else if (status.equals("pay")) {
                    ChoosePayDialog choosePayDialog = new ChoosePayDialog(getActivity());
                    choosePayDialog.setStatus("pay");//支付
                    // totalAmount is a string. It is shown in the dialog here and later parsed
                    // with Float.parseFloat for the actual payment.
                    choosePayDialog.setPayMoney(items.get(position).totalAmount);
                    choosePayDialog.setOnChooseListenner(new OnChooseListenner() {
                        @Override
                        public void chooseTime(String status) {
                            int type = 0;
                            String productName = "";

                            // The order type picks a pair of pay codes, and the chosen method
                            // picks within the pair: "1" gives the first code, anything else gives
                            // the second. For example, type "40" with "1" gives 1, and with any
                            // other value gives 2. Type "10", "12" or "51" reads the product name
                            // from productInfo, while the other listed types read it from
                            // orderBriefJsonVo. An unlisted type keeps code 0 and an empty name.
                            if (items.get(position).orderType.equals("10") || items.get(position).orderType.equals("12")
                                    || items.get(position).orderType.equals("51")) {

                                type = (status.equals("1") ? 7 : 8);
                                productName = items.get(position).orderdetailsList.get(0).productInfo.productName;

                            } else if (items.get(position).orderType.equals("30") || items.get(position).orderType.equals("31")) {

                                type = (status.equals("1") ? 3 : 4);
                                productName = items.get(position).orderdetailsList.get(0).orderBriefJsonVo.productName;

                            } else if (items.get(position).orderType.equals("40")) {

                                type = (status.equals("1") ? 1 : 2);
                                productName = items.get(position).orderdetailsList.get(0).orderBriefJsonVo.productName;

                            } else if (items.get(position).orderType.equals("41")) {

                                type = (status.equals("1") ? 5 : 6);
                                productName = items.get(position).orderdetailsList.get(0).orderBriefJsonVo.productName;

                            }

                            // Pays with the compound order id. Only a successful result reloads
                            // from page 1, while a failure leaves the list unchanged and shows a
                            // retry toast.
                            Pay(items.get(position).compoundOrderId, productName, Float.parseFloat(items.get(position).totalAmount), type, new AppPay.OnPayListener() {
                                @Override
                                public void onFinish(boolean result) {
                                    if (result) {

                                        ToastUtil.show(getActivity(), "支付成功!");

                                        pageNum = 1;
                                        isRefresh = true;
                                        items.clear();
                                        requestItems();

                                    } else {

                                        ToastUtil.show(getActivity(), "支付失败，请重试!");
                                    }
                                }
                            });

                        }

                        @Override
                        public void chooseAddress(boolean isCity, String provice, String city) {

                        }
                    });

                    choosePayDialog.show();
                } else if (status.equals("details")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), OrderDetailsActivity.class);
                    intent.putExtra("orderId", items.get(position).orderId);
                    intent.putExtra("orderType", items.get(position).orderType);
                    intent.putExtra("orderStatus", items.get(position).orderStatus);
                    startActivity(intent);
                } else if (status.equals("confirm")) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                    confirmDialog.setCaption("提示");
                    confirmDialog.setMessage("确认收货完成吗?");
                    confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestConfirm(position);
                        }
                    });
                    confirmDialog.show();
                }
            }
        });
        mOrderLv.setAdapter(orderAdapter);

        requestItems();
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {

        Log.e("#############", "OrderFragment");

        // Handles payment results that arrive through EventBus and not through the pay listener. A
        // success reloads from the first page just like a listener success, and any other event
        // type is ignored.
        if (event.getType().equals("wxpaysuccess")) {

            Log.e("#############", "wxpaysuccess");


            ToastUtil.show(getActivity(), "支付成功!");
            pageNum = 1;
            isRefresh = true;
            items.clear();
            requestItems();

        } else if (event.getType().equals("wxpayfail")) {

            Log.e("#############", "wxpayfail");

            ToastUtil.show(getActivity(), "支付失败，请重试!");

        }

    }

    /**
     * One AppPay is kept per fragment and reused, and the listener is passed only when it is first
     * built.
     */
    public void Pay(String ids, String orderName, float cost, int status, AppPay.OnPayListener listener) {
        if (pay == null) {
            pay = new AppPay(getActivity(), listener);
        }
        pay.pay(ids, orderName, cost, status);
    }


    /**
     * Sends the order's current status and id from the row at this position, so items must still
     * hold the row the dialog was opened for. On success it reloads from page 1, and on error it
     * only reports the failure code and message.
     */
    private void requestCancle(int position) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("orderStatus", items.get(position).orderStatus);
        params.addFormDataPart("orderId", items.get(position).orderId);
        HttpRequestUtil.httpRequest(1, Api.orderCancle, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(getActivity(), "取消成功!");
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
            }


            @Override
            public void onDefeat(String failCode, String msg) {
                CommonUtils.onFailure(getActivity(), failCode, msg);

            }

            @Override
            public void onFailure(int failCode, String msg) {
                CommonUtils.onFailure(getActivity(), failCode + "", msg);
            }
        });
    }

    /**
     * Same request shape and reload-on-success as requestCancle, sent to the order-confirm
     * endpoint.
     */
    private void requestConfirm(int position) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("orderStatus", items.get(position).orderStatus);
        params.addFormDataPart("orderId", items.get(position).orderId);
        HttpRequestUtil.httpRequest(1, Api.orderConfirm, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(getActivity(), "确认成功!");
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
            }


            @Override
            public void onDefeat(String failCode, String msg) {
                CommonUtils.onFailure(getActivity(), failCode, msg);

            }

            @Override
            public void onFailure(int failCode, String msg) {
                CommonUtils.onFailure(getActivity(), failCode + "", msg);
            }
        });
    }

    /**
     * Shows a progress indicator, then asks for page pageNum of this fragment's status at 10 rows
     * a page. Every callback path closes the progress indicator and ends any refresh or load-more
     * animation.
     */
    private void requestItems() {
        CommonUtils.loadProgress(getActivity());
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("storeId", "1");
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("orderStatus", orderStatus);
        // Uses the current pageNum, so callers set or raise it before calling. The refresh paths
        // reset it to 1 and also clear items, or pages would be appended twice.
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(1, Api.orderList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

                //判断是否还有数据
                if (response.responseData.storeList.size() < 10) {
                    // Fewer than 10 rows means this was the last page. For example, a page of 10
                    // keeps load-more on, and a following page of 4 turns it off and makes
                    // isRefresh false until the next reset.
                    isRefresh = false;
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }

                // Rows are appended and not replaced, so page 2 follows page 1. The empty text
                // shows only when no page has returned any rows.
                items.addAll(response.responseData.storeList);
                if (items.size() == 0) {
                    mEmptyTv.setVisibility(View.VISIBLE);
                } else {
                    mEmptyTv.setVisibility(View.GONE);
                }
                orderAdapter.setItems(items);
                orderAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.dismiss(getActivity());
            }

            @Override
            public void onDefeat(String failCode, String msg) {
                // Undoes the increment from load-more so that the page that failed is requested
                // again next time. Page 1 is never lowered below 1.
                if (pageNum > 1) pageNum--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.dismiss(getActivity());
                CommonUtils.onFailure(getActivity(), failCode, msg);

            }

            @Override
            public void onFailure(int failCode, String msg) {
                if (pageNum > 1) pageNum--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.dismiss(getActivity());
                CommonUtils.onFailure(getActivity(), failCode + "", msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onCreateView. Without it, pay events would reach a fragment
        // whose views are gone.
        EventBus.getDefault().unregister(this);
    }
}
