/*
 * Shows one order's details: the launching intent supplies the order id, compound order id, order
 * type and status, the order type picks which layout sections are visible, and then the order is
 * fetched from the server and its fields fill the views. The status in that response decides which
 * timestamps, which logistics list and which action buttons appear. The cancel, pay and
 * confirm-receipt buttons all go through onMyClickListener, and a successful cancel or confirm
 * fetches the details again. orderInfo is set only when a details request succeeds, and the click,
 * payment-result and request handlers all read it. Payment results arrive either through the Pay
 * callback or through a RefreshEvent, and both open PayStatusActivity.
 */
package com.jalverio.doctors.activity.store;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.PayActivity;
import com.jalverio.doctors.adapter.LogisticsAdapter;
import com.jalverio.doctors.adapter.MyOrderAdapter;
import com.jalverio.doctors.dialog.ChoosePayDialog;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.OnChooseListenner;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.AppPay;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils1;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.OrderInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Inherits pay(...) and the context field from PayActivity; Pay uses the first and the paid-button
 * handler uses the second.
 */
public class OrderDetailsActivity extends PayActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_addr_tv)
    TextView mAddrTv;
    @BindView(R.id.m_userinfo_tv)
    TextView mUserinfoTv;
    @BindView(R.id.m_store_name_tv)
    TextView mStoreNameTv;
    @BindView(R.id.m_goods_lv)
    ListViewForScrollView mGoodsLv;
    @BindView(R.id.m_freight_tv)
    TextView mFreightTv;
    @BindView(R.id.m_point_discount_tv)
    TextView mPointDiscountTv;
    @BindView(R.id.m_coupon_discount_tv)
    TextView mCouponDiscountTv;
    @BindView(R.id.m_total_price_tv)
    TextView mTotalPriceTv;
    @BindView(R.id.m_order_code_tv)
    TextView mOrderCodeTv;
    @BindView(R.id.m_time_tv)
    TextView mTimeTv;
    @BindView(R.id.m_pay_time_tv)
    TextView mPayTimeTv;
    @BindView(R.id.m_send_time_tv)
    TextView mSendTimeTv;
    @BindView(R.id.m_complete_time_tv)
    TextView mCompleteTimeTv;
    @BindView(R.id.m_third_ll)
    LinearLayout mThirdLl;
    @BindView(R.id.m_first_tv)
    TextView mFirstTv;
    @BindView(R.id.m_second_tv)
    TextView mSecondTv;
    @BindView(R.id.m_message_ll)
    LinearLayout mMessageLl;
    @BindView(R.id.m_message_tv)
    TextView mMessageTv;
    @BindView(R.id.m_coupon_ll)
    LinearLayout mCouponLl;
    @BindView(R.id.m_addr_ll)
    LinearLayout mAddrLl;
    @BindView(R.id.m_tip_ll)
    LinearLayout mTipLl;
    @BindView(R.id.m_logistics_ll)
    LinearLayout mLogisticsLl;
    @BindView(R.id.m_logistics_lv)
    ListViewForScrollView mLogisticsLv;
    @BindView(R.id.m_paid_tv)
    TextView mPaidTv;
    @BindView(R.id.m_phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.m_status_tv)
    TextView mStatusTv;

    /**
     * Receives the status from the intent once in initView, and a new store type and item list
     * from every successful details response.
     */
    MyOrderAdapter goodsAdapter;
    LogisticsAdapter logisticsAdapter;
    /**
     * Filled from intent extras in onCreate; requestDetails and requestLogistics send
     * compoundOrderId and orderId only when they are non-empty, so either one may be absent.
     */
    String orderId, orderType, compoundOrderId;
    private String orderStatus;
    /**
     * Holds the latest logistics entries returned by requestLogistics.
     */
    List<OrderInfo> items;
    /**
     * Null until the first details request succeeds and replaced on every reload; the paid link,
     * the payment results, cancel, confirm and the pay dialog all read it and expect it to be
     * loaded.
     */
    OrderInfo orderInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        BarTextColorUtils.StatusBarLightMode(this,true);
        ButterKnife.bind(this);

        orderId = getIntent().getStringExtra("orderId");
        compoundOrderId = getIntent().getStringExtra("compoundOrderId");
        orderType = getIntent().getStringExtra("orderType");
        orderStatus = getIntent().getStringExtra("orderStatus");

        // Order types "10", "12" and "51" show the address and tip sections, "30"/"31" and
        // "40"/"41" hide them, and "20" or any other type leaves the layout defaults and the
        // default store-name text.
        if (orderType.equals("10") || orderType.equals("12") || orderType.equals("51")) {
            mAddrLl.setVisibility(View.VISIBLE);
            mTipLl.setVisibility(View.VISIBLE);
            mStoreNameTv.setText("官方店");
        } else if (orderType.equals("20")) {

        } else if (orderType.equals("30") || orderType.equals("31")) {
            mAddrLl.setVisibility(View.GONE);
            mTipLl.setVisibility(View.GONE);
            mStoreNameTv.setText("课堂");
        } else if (orderType.equals("40") || orderType.equals("41")) {
            mAddrLl.setVisibility(View.GONE);
            mTipLl.setVisibility(View.GONE);
            mStoreNameTv.setText("问答");
        }

        // Runs after the sections are configured, so the views are bound and the ids are read
        // before the first request starts.
        initView();
    }

    private void initView() {
        mTitleTv.setText("订单详情");

        // The adapters are attached before requestDetails runs, so its success callback only has
        // to hand them items.
        goodsAdapter = new MyOrderAdapter(this);
        // This status comes from the intent; reloads after cancel or confirm do not call
        // setOrderStatus again.
        goodsAdapter.setOrderStatus(orderStatus);
        mGoodsLv.setAdapter(goodsAdapter);

        logisticsAdapter = new LogisticsAdapter(this);
        mLogisticsLv.setAdapter(logisticsAdapter);

        requestDetails();
    }

    /**
     * The binder wires these ids to this method through debouncing click listeners.
     */
    @OnClick({R.id.m_back_iv, R.id.m_paid_tv, R.id.phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            // Uses the id from the loaded orderInfo, not the intent extra, so this expects the
            // details request to have succeeded.
            case R.id.m_paid_tv:
                Intent intent = new Intent();
                intent.setClass(context, PaidActivity.class);
                intent.putExtra("orderId", orderInfo.orderId);
                startActivity(intent);
                break;
            // Call flow: the negative button dismisses the dialog, and the positive button starts
            // the CALL_PHONE check in requestPermissions.
            case R.id.phone:
                final ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setMessage("是否拨打400-0000-000?");
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestPermissions();
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Request code that requestPermissions passes to the system and onRequestPermissionsResult
     * matches against.
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;
    private static final String[] requestPermissions = new String[]{
            Manifest.permission.CALL_PHONE,
    };

    /**
     * When CALL_PHONE is granted this places the call directly; when it is refused it opens the
     * app-settings dialog. Other request codes fall through and are ignored. The lint suppression
     * covers ACTION_CALL, which is reached only after a granted result.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                if (PermissionUtils1.isPermissionRequestSuccess(grantResults)) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-0000-000"));
                    startActivity(callIntent);
                } else {
                    PermissionUtils1.showToAppSettingDialog(this);
                }
                break;
        }
    }

    /**
     * If the permission is already held this dials at once; after an earlier refusal, with or
     * without "don't ask", it requests the permission again with REQUEST_CODE_PERMISSIONS so the
     * answer lands in onRequestPermissionsResult.
     */
    private void requestPermissions() {
        PermissionUtils1.checkMorePermissions(this, requestPermissions, new PermissionUtils1.PermissionCheckCallBack() {
            @Override
            @SuppressLint("MissingPermission")
            public void onHasPermission() {
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-0000-000"));
                startActivity(callIntent);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils1.requestMorePermissions(OrderDetailsActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils1.requestMorePermissions(OrderDetailsActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }
        });
    }

    /**
     * Wraps the inherited pay call. Whatever the result, it opens PayStatusActivity with "success"
     * or "failed" and the order summary from orderInfo. The orderId extra carries orderVoId, not
     * orderId.
     */
    private void Pay(String order_id, String orderName, float tmoney, int type) {
        pay(order_id, orderName, tmoney, type, new AppPay.OnPayListener() {
            @Override
            public void onFinish(boolean ret) {
                Intent intent = new Intent(OrderDetailsActivity.this, PayStatusActivity.class);
                if (ret) {
                    ToastUtil.show(OrderDetailsActivity.this, "支付成功!");
                    intent.putExtra("status", "success");
                } else {
                    intent.putExtra("status", "failed");
                }
                intent.putExtra("payType", "alipay");
                intent.putExtra("totalprice", orderInfo.totalAmount);
                intent.putExtra("orderId", orderInfo.orderVoId);
                intent.putExtra("orderVoName", orderInfo.orderVoName);
                intent.putExtra("orderType", orderInfo.orderType);
                startActivity(intent);
            }
        });
    }

    /**
     * EventBus handler for payment results: "wxpaysuccess" toasts and marks success, and
     * "wxpayfail" marks failure. Any other event type still opens PayStatusActivity, with no
     * status extra.
     */
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {//返回通知事件
        Intent intent = new Intent(this, PayStatusActivity.class);
        if (event.getType().equals("wxpaysuccess")) {
            ToastUtil.show(this, "支付成功!");
            intent.putExtra("status", "success");
        } else if (event.getType().equals("wxpayfail")) {
            intent.putExtra("status", "failed");
        }
        intent.putExtra("payType", "wechat");
        intent.putExtra("totalprice", orderInfo.totalAmount);
        intent.putExtra("orderId", orderInfo.orderVoId);
        intent.putExtra("orderVoName", orderInfo.orderVoName);
        intent.putExtra("orderType", orderInfo.orderType);
        startActivity(intent);
    }

    /**
     * Sends the current status and id to the confirm endpoint. On success it toasts and reloads
     * the details, so the screen then shows the status the server returns. A business error goes
     * to CommonUtils.onFailure, and transport failures are ignored.
     */
    private void requestConfirm() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("orderStatus", orderInfo.orderStatus);
        params.addFormDataPart("orderId", orderInfo.orderId);
        HttpRequestUtil.httpRequest(1, Api.orderConfirm, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(OrderDetailsActivity.this, "确认成功!");
                requestDetails();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(OrderDetailsActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    /**
     * Called only from requestDetails, and only for statuses "12" and "0". The store id is fixed
     * at "1", and the same optional ids are sent as in requestDetails.
     */
    private void requestLogistics() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("storeId", "1");
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        if (!Utils.isEmpty(compoundOrderId)) {
            params.addFormDataPart("compoundOrderId", compoundOrderId);
        }
        if (!Utils.isEmpty(orderId)) {
            params.addFormDataPart("orderId", orderId);
        }
        HttpRequestUtil.httpRequest(1, Api.orderExpress, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                // Follows the nested response path to the express list; if any link in that path
                // is null, this line throws.
                items = response.responseData.orderDelivery.expressDetails.exlist;
                // A null or empty list hides the whole logistics block instead of showing an empty
                // list.
                if (items == null || items.size() == 0) {
                    mLogisticsLl.setVisibility(View.GONE);
                } else {
                    mLogisticsLl.setVisibility(View.VISIBLE);
                    logisticsAdapter.setItems(items);
                    logisticsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(OrderDetailsActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    /**
     * Shows the progress indicator and posts the user id plus whichever order ids are present. The
     * indicator is dismissed at the end of the success path, after every view has been updated.
     */
    private void requestDetails() {
        CommonUtils.loadProgress(this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", "21");
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        if (!Utils.isEmpty(compoundOrderId)) {
            params.addFormDataPart("compoundOrderId", compoundOrderId);
        }
        if (!Utils.isEmpty(orderId)) {
            params.addFormDataPart("orderId", orderId);
        }
        HttpRequestUtil.httpRequest(1, Api.orderDetail, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                // Replaces the shared order each time, so later clicks act on the freshest server
                // state.
                orderInfo = response.responseData.order;
                mAddrTv.setVisibility(View.VISIBLE);
                mUserinfoTv.setVisibility(View.VISIBLE);
                mAddrTv.setText("收货地址:  " + orderInfo.address);
                mPhoneTv.setText(orderInfo.mobile);
                mUserinfoTv.setText(orderInfo.receiver);
                mOrderCodeTv.setText("订单编号：" + orderInfo.orderId);
                mTimeTv.setText("创建时间：" + orderInfo.timeCreate);

                // The customer message shows only for the store named "商城" and only when the
                // message is non-empty; every other store hides the block.
                if (orderInfo.store.storeName.equals("商城")) {
                    if (Utils.isEmpty(orderInfo.customerMessage)) {
                        mMessageLl.setVisibility(View.GONE);
                    } else {
                        mMessageLl.setVisibility(View.VISIBLE);
                        mMessageTv.setText(orderInfo.customerMessage);
                    }
                } else {
                    mMessageLl.setVisibility(View.GONE);
                }

                // Payment time needs a paymentlog that has a timeCreate, and the status must not
                // be "1", "-1" or "-11". For example, status "2" with a timestamp shows it, and
                // status "1" with a timestamp hides it.
                if (orderInfo.paymentlog == null) {
                    mPayTimeTv.setVisibility(View.GONE);
                } else {
                    if (Utils.isEmpty(orderInfo.paymentlog.timeCreate)) {
                        mPayTimeTv.setVisibility(View.GONE);
                    } else {
                        if (orderInfo.orderStatus.equals("1") || orderInfo.orderStatus.equals("-1") || orderInfo.orderStatus.equals("-11")) {
                            mPayTimeTv.setVisibility(View.GONE);
                        } else {
                            mPayTimeTv.setVisibility(View.VISIBLE);
                            mPayTimeTv.setText("付款时间：" + orderInfo.paymentlog.timeCreate);
                        }
                    }
                }

                // Shipped ("12") and completed ("0") orders also fetch logistics, and they show
                // the delivery time when orderDelivery.timeCreate is non-empty.
                if (orderInfo.orderStatus.equals("12") || orderInfo.orderStatus.equals("0")) {
                    requestLogistics();
                    if (Utils.isEmpty(orderInfo.orderDelivery.timeCreate)) {
                        mSendTimeTv.setVisibility(View.GONE);
                    } else {
                        mSendTimeTv.setVisibility(View.VISIBLE);
                        mSendTimeTv.setText("发货时间：" + orderInfo.orderDelivery.timeCreate);
                    }
                } else {
                    mSendTimeTv.setVisibility(View.GONE);
                }

                // Completion time shows only for status "0" with a non-empty orderStatusTime.
                if (orderInfo.orderStatus.equals("0")) {
                    if (Utils.isEmpty(orderInfo.orderStatusTime)) {
                        mCompleteTimeTv.setVisibility(View.GONE);
                    } else {
                        mCompleteTimeTv.setVisibility(View.VISIBLE);
                        mCompleteTimeTv.setText("完成时间：" + orderInfo.orderStatusTime);
                    }
                } else {
                    mCompleteTimeTv.setVisibility(View.GONE);
                }

                // The adapter's type is the store name, the same value the message and paid-link
                // checks use.
                goodsAdapter.setType(orderInfo.store.storeName);
                goodsAdapter.setItems(orderInfo.orderdetailsList);
                goodsAdapter.notifyDataSetChanged();

                // An empty or null delivery fee is shown as "0".
                if (Utils.isEmpty(orderInfo.deliveryFee)) {
                    mFreightTv.setText("0");
                } else {
                    mFreightTv.setText(orderInfo.deliveryFee);
                }

                // The empty check runs first, so parseFloat never receives an empty value. "0.00"
                // parses to 0 and hides the coupon row; "5" shows it.
                if (Utils.isEmpty(orderInfo.couponValue) || Float.parseFloat(orderInfo.couponValue) == 0) {
                    mCouponLl.setVisibility(View.GONE);
                } else {
                    mCouponLl.setVisibility(View.VISIBLE);
                    mCouponDiscountTv.setText(orderInfo.couponValue);
                }

                // Passes the amount, the position of its decimal point and its length. For
                // example, "128.50" gives 3 and 6; an amount with no "." gives -1 as the position.
                mTotalPriceTv.setText(Utils.changeBig(OrderDetailsActivity.this, orderInfo.totalAmount, orderInfo.totalAmount.indexOf("."), orderInfo.totalAmount.length(), 12));
                // The status decides the label and the action row. "1" and "-11" show cancel and
                // pay, plus the paid link for "商城"; "12" shows only confirm receipt; the other
                // listed statuses hide the row. An unlisted status leaves the previous label and
                // row unchanged.
                if (orderInfo.orderStatus.equals("1")) {
                    mStatusTv.setText("等待买家付款");
                    mThirdLl.setVisibility(View.VISIBLE);
                    mFirstTv.setVisibility(View.VISIBLE);
                    mSecondTv.setVisibility(View.VISIBLE);
                    mFirstTv.setText("取消订单");
                    mSecondTv.setText("付款");
                    if (orderInfo.store.storeName.equals("商城")) {
                        mPaidTv.setVisibility(View.VISIBLE);
                    } else {
                        mPaidTv.setVisibility(View.GONE);
                    }
                    // Each reload installs new listeners in place of the old ones, so every button
                    // acts on the current orderInfo.
                    mFirstTv.setOnClickListener(new onMyClickListener("cancle"));
                    mSecondTv.setOnClickListener(new onMyClickListener("pay"));
                } else if (orderInfo.orderStatus.equals("32")) {
                    mStatusTv.setText("订单已失效");
                    mThirdLl.setVisibility(View.GONE);
                    mFirstTv.setVisibility(View.GONE);
                    mSecondTv.setVisibility(View.GONE);
                    mSecondTv.setText("取消订单");
                    mSecondTv.setOnClickListener(new onMyClickListener("cancle"));
                } else if (orderInfo.orderStatus.equals("2")) {
                    mStatusTv.setText("买家已付款");
                    mThirdLl.setVisibility(View.GONE);
                } else if (orderInfo.orderStatus.equals("-11")) {
                    mStatusTv.setText("付款失败");
                    mThirdLl.setVisibility(View.VISIBLE);
                    mFirstTv.setVisibility(View.VISIBLE);
                    mSecondTv.setVisibility(View.VISIBLE);
                    mFirstTv.setText("取消订单");
                    mSecondTv.setText("付款");
                    if (orderInfo.store.storeName.equals("商城")) {
                        mPaidTv.setVisibility(View.VISIBLE);
                    } else {
                        mPaidTv.setVisibility(View.GONE);
                    }
                    mFirstTv.setOnClickListener(new onMyClickListener("cancle"));
                    mSecondTv.setOnClickListener(new onMyClickListener("pay"));
                } else if (orderInfo.orderStatus.equals("11")) {
                    mStatusTv.setText("已付款");
                    mThirdLl.setVisibility(View.GONE);
                } else if (orderInfo.orderStatus.equals("12")) {
                    mStatusTv.setText("已发货");
                    mThirdLl.setVisibility(View.VISIBLE);
                    mFirstTv.setVisibility(View.GONE);
                    mSecondTv.setVisibility(View.VISIBLE);
                    mSecondTv.setText("确定收货");
                    mSecondTv.setOnClickListener(new onMyClickListener("confirm"));
                } else if (orderInfo.orderStatus.equals("13")) {
                    mStatusTv.setText("已收货");
                    mThirdLl.setVisibility(View.GONE);
                } else if (orderInfo.orderStatus.equals("0")) {
                    mStatusTv.setText("订单成功");
                    mThirdLl.setVisibility(View.GONE);
                } else if (orderInfo.orderStatus.equals("-1")) {
                    mStatusTv.setText("订单取消");
                    mThirdLl.setVisibility(View.GONE);
                }
                CommonUtils.dismiss(OrderDetailsActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.dismiss(OrderDetailsActivity.this);
                CommonUtils.onFailure(OrderDetailsActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(OrderDetailsActivity.this);
                ToastUtil.show(OrderDetailsActivity.this, msg);
            }
        });
    }

    /**
     * Works like requestConfirm but calls the cancel endpoint, and it sends the current status
     * together with the id.
     */
    private void requestCancle() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", "21");
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("orderStatus", orderInfo.orderStatus);
        params.addFormDataPart("orderId", orderInfo.orderId);
        HttpRequestUtil.httpRequest(1, Api.orderCancle, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(OrderDetailsActivity.this, "取消成功!");
                requestDetails();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(OrderDetailsActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    /**
     * The status tag selects the flow: "cancle" asks before cancelling, "pay" opens the payment
     * chooser, "confirm" asks before confirming receipt, and any other tag does nothing.
     */
    public class onMyClickListener implements View.OnClickListener {
        String status;

        public onMyClickListener(String status) {
            this.status = status;
        }

        @Override
        public void onClick(View v) {
            if (status.equals("cancle")) {
                final ConfirmDialog confirmDialog = new ConfirmDialog(OrderDetailsActivity.this);
                confirmDialog.setCaption("提示");
                confirmDialog.setMessage("确认取消订单吗?");
                confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestCancle();
                    }
                });
                confirmDialog.show();
            } else if (status.equals("pay")) {
                // The chooser shows the total, and the channel the user picks comes back through
                // chooseTime.
                final ChoosePayDialog choosePayDialog = new ChoosePayDialog(OrderDetailsActivity.this);
                choosePayDialog.setStatus("pay");
                choosePayDialog.setPayMoney(orderInfo.totalAmount);
                choosePayDialog.setOnChooseListenner(new OnChooseListenner() {
                    @Override
                    public void chooseTime(String status) {
                        // pay type depends on the order type and the chosen payment channel
                        int type = 0;
                        if (orderInfo.orderType.equals("10") || orderInfo.orderType.equals("12") || orderInfo.orderType.equals("51")) {
                            if (status.equals("1")) {
                                type = 7;
                            } else {
                                type = 8;
                            }
                        } else if (orderInfo.orderType.equals("30") || orderInfo.orderType.equals("31")) { //课堂
                            if (status.equals("1")) {
                                type = 3;
                            } else {
                                type = 4;
                            }
                        } else if (orderInfo.orderType.equals("40")) {   //问答
                            if (status.equals("1")) {
                                type = 1;
                            } else {
                                type = 2;
                            }
                        } else if (orderInfo.orderType.equals("41")) {
                            if (status.equals("1")) {
                                type = 5;
                            } else {
                                type = 6;
                            }
                        }
                        // Pays against paymentlog's compound id and title, so paymentlog must be
                        // present. The amount is parsed from totalAmount, e.g. "128.50" becomes
                        // 128.5f.
                        Pay(orderInfo.paymentlog.compoundOrderId, orderInfo.paymentlog.payOrderTitle, Float.parseFloat(orderInfo.totalAmount), type);
                    }

                    // The address callback has no use in this flow and is left empty.
                    @Override
                    public void chooseAddress(boolean isCity, String provice, String city) {
                    }
                });
                choosePayDialog.show();
            } else if (status.equals("confirm")) {
                final ConfirmDialog confirmDialog = new ConfirmDialog(OrderDetailsActivity.this);
                confirmDialog.setCaption("提示");
                confirmDialog.setMessage("确认收货完成吗?");
                confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestConfirm();
                    }
                });
                confirmDialog.show();
            }
        }
    }
}
