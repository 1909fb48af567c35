/*
 * Drives an order-confirmation screen. It totals the items passed in the intent, then loads the
 * default address, the best coupon and the delivery fee, recomputing the payable amount as each
 * response arrives. Submitting runs a chain of three requests: requestCommit, then
 * requestOrderInfo, then requestCommitOrder. The chain ends on a paid screen, a payment through
 * the inherited pay method, or a status screen. Payment results arrive either through the AppPay
 * listener in Pay or as EventBus RefreshEvents, so the activity registers in onCreate and
 * unregisters in onDestroy. Fields such as payAmount, couponId, couponValue and deliveryAmount are
 * shared state that each network callback overwrites.
 */
package com.jalverio.doctors.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.PayActivity;
import com.jalverio.doctors.activity.mine.ChooseAddressActivity;
import com.jalverio.doctors.adapter.OrderGoodsAdapter;
import com.jalverio.doctors.dialog.ChoosePayDialog;
import com.jalverio.doctors.dialog.PayGoodsDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.OnChooseListenner;
import com.jalverio.doctors.model.OnStatusListenner;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.AppPay;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.widget.SwitchButton;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AddrInfo;
import com.personal.baseutils.model.CouponInfo;
import com.personal.baseutils.model.FlagInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.OrderInfo;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Extends PayActivity, which supplies the pay method used by Pay.
 */
public class SubmitOrderActivity extends PayActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_sumbit_price_tv)
    TextView mSumbitPriceTv;
    @BindView(R.id.m_addr_tv)
    TextView mAddrTv;
    @BindView(R.id.m_empty_tv)
    TextView mEmptyTv;
    @BindView(R.id.m_userinfo_tv)
    TextView mUserinfoTv;
    @BindView(R.id.m_store_name_tv)
    TextView mStoreNameTv;
    @BindView(R.id.m_goods_lv)
    ListViewForScrollView mGoodsLv;
    @BindView(R.id.m_discount_num_tv)
    TextView mDiscountNumTv;
    @BindView(R.id.m_discount_price_tv)
    TextView mDiscountPriceTv;
    @BindView(R.id.m_discount_ll)
    LinearLayout mDiscountLl;
    @BindView(R.id.m_delivery_tv)
    TextView mDeliveryTv;
    @BindView(R.id.m_delivery_ll)
    LinearLayout mDeliveryLl;
    @BindView(R.id.m_message_et)
    EditText mMessageEt;
    @BindView(R.id.m_number_tv)
    TextView mNumberTv;
    @BindView(R.id.m_total_price_tv)
    TextView mTotalPriceTv;
    @BindView(R.id.m_submit_tv)
    TextView mSubmitTv;

    /**
     * Most amounts are kept as strings and reparsed with Float.parseFloat where they are compared,
     * so each must hold a parseable number at that point.
     */
    String productIdStr, address, receiver, mobile, provinceId,
            deliveryFee, cityId, areaId, payAmount, payType, message, couponId, categoryId, counponValue,
            counponAmount, orderVoName, useCouponValue;
    /**
     * amount is the item subtotal set once in initView. deliveryAmount and couponValue are
     * combined with it by dealDiscount whenever either changes.
     */
    float amount = 0, deliveryAmount = 0, couponValue = 0;
    int number = 0;
    List<ProductInfo> items;
    List<AddrInfo> addrList;
    CouponInfo coupon;
    /**
     * Starts as the subtotal and becomes subtotal plus delivery once the fee is known; it is used
     * only for display.
     */
    String totalAmount;
    private boolean isFinish;
    String orderVoId;
    /**
     * Order total parsed after the final submission step, reported to the status screens as
     * totalprice.
     */
    float tmoney;
    @BindView(R.id.switchButton)
    SwitchButton switchButton;
    /**
     * When non-empty, a successful commit also posts a tracking record and the id is forwarded to
     * the status screens.
     */
    private String startId = "";
    OrderGoodsAdapter goodsAdapter;
    /**
     * Comma-separated product ids sent to the availability check in valiData.
     */
    private String productIdList = "";
    /**
     * Maps productId to the per-product flag from the availability check; handed to the adapter so
     * rows can reflect it.
     */
    private HashMap<String, Boolean> saleMap = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);
        // Binding must follow setContentView so the views exist; initView relies on the bound
        // fields.
        ButterKnife.bind(this);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Registered before any payment can start so that payment-result events are delivered
        // here.
        EventBus.getDefault().register(this);
        // items must be non-null, since initView iterates it. The coupon extras are optional and
        // describe a coupon preselected by the caller.
        items = (List<ProductInfo>) getIntent().getSerializableExtra("chooseItems");
        isFinish = getIntent().getBooleanExtra("isFinish", false);
        couponId = getIntent().getStringExtra("couponId");
        counponValue = getIntent().getStringExtra("counponValue");
        counponAmount = getIntent().getStringExtra("counponAmount");
        startId = getIntent().getStringExtra("startId");
        initView();
    }

    private void initView() {
        mTitleTv.setText("确认订单");
        goodsAdapter = new OrderGoodsAdapter(this);
        goodsAdapter.setItems(items);
        mGoodsLv.setAdapter(goodsAdapter);
        // Each item's priceDiscount and number must parse, or a NumberFormatException aborts
        // setup. Example: 12.5 × 2 and 3 × 1 give amount 28.0, number 3, and productIdStr
        // "A-a-12.5-2-1,B-b-3-1-1".
        for (int i = 0; i < items.size(); i++) {
            amount = amount + Float.parseFloat(items.get(i).priceDiscount) * Integer.parseInt(items.get(i).number);
            number += Integer.parseInt(items.get(i).number);
            if (Utils.isEmpty(productIdStr)) {
                productIdStr = items.get(i).productId + "-" + items.get(i).productSubId + "-" +
                        items.get(i).priceDiscount + "-" + items.get(i).number + "-1";
            } else {
                productIdStr = productIdStr + "," + items.get(i).productId + "-" + items.get(i).productSubId + "-" +
                        items.get(i).priceDiscount + "-" + items.get(i).number + "-1";
            }
            productIdList = productIdList + items.get(i).productId + ",";
            // Each entry is category-product-lineTotal, for example "c-A-25.0". The string is sent
            // to the coupon lookup and to the coupon chooser.
            if (Utils.isEmpty(categoryId)) {
                categoryId = items.get(i).categoryId + "-" + items.get(i).productId + "-" +
                        Integer.parseInt(items.get(i).number) * Float.parseFloat(items.get(i).priceDiscount);
            } else {
                categoryId = categoryId + "," + items.get(i).categoryId + "-" + items.get(i).productId + "-" +
                        Integer.parseInt(items.get(i).number) * Float.parseFloat(items.get(i).priceDiscount);
            }
        }
        // Drops the trailing comma left by the loop, so "A,B," becomes "A,B". An empty list stays
        // empty.
        if (!TextUtils.isEmpty(productIdList)) {
            productIdList = productIdList.substring(0, productIdList.length() - 1);
        }
        // Float concatenation yields text such as "28.0". The displayed value goes through the
        // #.## pattern.
        totalAmount = amount + "";
        mNumberTv.setText("共" + number + "件商品");
        mTotalPriceTv.setText(Utils.setFormat("#.##", totalAmount));

        payAmount = totalAmount;
        // A passed-in coupon applies only when the subtotal strictly exceeds counponAmount.
        // counponAmount is parsed only when couponId is non-empty. Example: subtotal 28, threshold
        // 20, value 5 gives payAmount "23.0".
        if (!Utils.isEmpty(couponId) && amount > Float.parseFloat(counponAmount)) {
            couponValue = Float.parseFloat(counponValue);
            payAmount = (amount - couponValue) + "";
            mDiscountPriceTv.setText("-  ¥" + couponValue);
            // When the coupon covers the whole subtotal, the payable amount is clamped to "0" and
            // the switch is disabled.
            if (Float.parseFloat(payAmount) <= 0) {
                payAmount = "0";
                switchButton.setEnabled(false);
            } else {
                switchButton.setEnabled(true);
            }
        }
        mSumbitPriceTv.setText("¥" + Utils.setFormat("#.##", payAmount));

        // Both requests run concurrently. Each callback recomputes through dealDiscount from the
        // current fields, so the amount shown reflects whichever finished last. The coupon
        // response replaces any coupon passed in the intent.
        requestAddr();
        requestCoupon();
    }

    /**
     * Recomputes payAmount from scratch rather than adjusting it, so repeated calls never
     * accumulate. Example: 28 + 6 − 5 = "29.0". A result at or below zero becomes "0" and disables
     * the switch.
     */
    private void dealDiscount(float amount, float couponValue, float deliveryAmount) {
        payAmount = amount + deliveryAmount - couponValue + "";
        if (Float.parseFloat(payAmount) <= 0) {
            payAmount = "0";
            switchButton.setEnabled(false);
        } else {
            switchButton.setEnabled(true);
        }
        mSumbitPriceTv.setText("¥ " + Utils.setFormat("#.##", payAmount));
    }

    /**
     * One handler serves four views and dispatches by id. The intent is used only by the two
     * chooser branches.
     */
    @OnClick({R.id.m_back_iv, R.id.m_submit_tv, R.id.m_addr_ll, R.id.m_discount_ll})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_discount_ll:
                intent.setClass(this, ChooseTicketActivity.class);
                intent.putExtra("categoryId", categoryId);
                intent.putExtra("couponId", couponId);
                // Coupon results use code 2000 and address results use 1000; onActivityResult
                // treats any code other than 1000 as a coupon result.
                startActivityForResult(intent, 2000);
                break;
            case R.id.m_addr_ll:
                intent.setClass(this, ChooseAddressActivity.class);
                startActivityForResult(intent, 1000);
                break;
            case R.id.m_submit_tv:
                // address stays empty until requestAddr finds a default entry or the address
                // chooser returns one.
                if (Utils.isEmpty(address)) {
                    ToastUtil.show(this, "请先选择收货地址!");
                    return;
                }
                message = mMessageEt.getText().toString();
                // With the switch checked, the order is committed as "pay" without asking for a
                // pay method, and requestCommitOrder then routes to PaidActivity.
                if (switchButton.isChecked()) {
                    requestCommit("pay");
                } else {
                    // A zero payable amount asks for confirmation and commits as "noPay", which
                    // sends payMode "1".
                    if (Float.parseFloat(payAmount) == 0) {
                        PayGoodsDialog payGoodsDialog = new PayGoodsDialog(this);
                        payGoodsDialog.setCouponValue("" + couponValue);
                        payGoodsDialog.setOnStatusListenner(
                                new OnStatusListenner() {
                                    @Override
                                    public void status(String status, int position) {
                                        requestCommit("noPay");
                                    }
                                }
                        );
                        payGoodsDialog.show();

                    } else {
                        // Otherwise the chosen method is stored in payType. requestCommitOrder
                        // later starts a payment only for the values "1" and "2".
                        ChoosePayDialog choosePayDialog = new ChoosePayDialog(this);
                        choosePayDialog.setStatus("pay");
                        choosePayDialog.setPayMoney(Utils.setFormat("#.##", payAmount));
                        choosePayDialog.setOnChooseListenner(
                                new OnChooseListenner() {
                                    @Override
                                    public void chooseTime(String status) {
                                        payType = status;
                                        requestCommit("pay");
                                    }

                                    @Override
                                    public void chooseAddress(boolean isShow, String str1, String str2) {

                                    }
                                }
                        );
                        choosePayDialog.show();
                    }
                }
                break;
        }

    }

    /**
     * Wraps the inherited pay call. Whatever the outcome, it opens PayStatusActivity, and it
     * finishes this screen only when the caller passed isFinish.
     */
    private void Pay(final String order_id, final String orderName, final float tmoney, int type) {
        pay(order_id, orderName, tmoney, type, new AppPay.OnPayListener() {
            @Override
            public void onFinish(boolean isSuccess) {
                Intent intent = new Intent(SubmitOrderActivity.this, PayStatusActivity.class);
                if (isSuccess) {
                    ToastUtil.show(SubmitOrderActivity.this, "支付成功!");
                    intent.putExtra("status", "success");
                } else {
                    // On failure the coupon is dropped and payAmount is recomputed without it, so
                    // a later submission sends an empty couponId.
                    couponId = "";
                    couponValue = 0;
                    mDiscountPriceTv.setText("");
                    dealDiscount(amount, couponValue, deliveryAmount);
                    intent.putExtra("status", "failed");
                }
                intent.putExtra("payType", "alipay");
                intent.putExtra("totalprice", tmoney + "");
                intent.putExtra("orderId", order_id);
                intent.putExtra("orderVoName", orderVoName);
                intent.putExtra("orderType", "10");
                intent.putExtra("isFinish", isFinish);
                if (!TextUtils.isEmpty(startId)) {
                    intent.putExtra("startId", startId);
                }
                startActivity(intent);
                if (isFinish) {
                    finish();
                }
            }
        });
    }

    /**
     * Receives payment outcomes posted on the default EventBus. Event types other than the two
     * checked are ignored. It relies on orderVoId, orderVoName and tmoney having been set by
     * requestCommitOrder.
     */
    @Subscribe
    public void onRefreshEvent(RefreshEvent refreshEvent) {
        Intent intent = new Intent(this, PayStatusActivity.class);
        if (refreshEvent.getType().equals("wxpaysuccess")) {
            ToastUtil.show(this, "支付成功!");
            intent.putExtra("status", "success");
            intent.putExtra("payType", "wechat");
            intent.putExtra("totalprice", tmoney + "");
            intent.putExtra("orderId", orderVoId);
            intent.putExtra("orderVoName", orderVoName);
            intent.putExtra("orderType", "10");
            intent.putExtra("isFinish", isFinish);
            if (!TextUtils.isEmpty(startId)) {
                intent.putExtra("startId", startId);
            }
            startActivity(intent);
        } else if (refreshEvent.getType().equals("wxpayfail")) {
            // Same failure handling as in Pay: the coupon is cleared and the payable amount
            // recomputed before the failed status screen opens.
            couponId = "";
            couponValue = 0;
            mDiscountPriceTv.setText("");
            dealDiscount(amount, couponValue, deliveryAmount);
            intent.putExtra("status", "failed");
            intent.putExtra("payType", "wechat");
            intent.putExtra("totalprice", tmoney + "");
            intent.putExtra("orderId", orderVoId);
            intent.putExtra("orderVoName", orderVoName);
            intent.putExtra("orderType", "10");
            intent.putExtra("isFinish", isFinish);
            if (!TextUtils.isEmpty(startId)) {
                intent.putExtra("startId", startId);
            }
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and data must then be non-null with the expected
        // extras.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                AddrInfo addrInfo = (AddrInfo) data.getSerializableExtra("result");
                mEmptyTv.setVisibility(View.GONE);
                mAddrTv.setVisibility(View.VISIBLE);
                mUserinfoTv.setVisibility(View.VISIBLE);
                receiver = addrInfo.receiver;
                mobile = addrInfo.mobile;
                // The full address is the province, city and area names joined directly with the
                // street address, with no separator.
                address = addrInfo.proName + addrInfo.cityName + addrInfo.areaName + addrInfo.address;
                provinceId = addrInfo.provinceId;
                cityId = addrInfo.cityId;
                areaId = addrInfo.areaId;
                mAddrTv.setText(address);
                mUserinfoTv.setText(receiver + "      " + mobile);
                // Both calls depend on provinceId and cityId, which are assigned just above.
                valiData();
                requestDeliveryFee(addrInfo.provinceId);
            } else {
                // "success" applies the chosen coupon. Any other status clears the coupon. Either
                // way the payable amount is recomputed.
                String status = data.getStringExtra("status");
                if (status.equals("success")) {
                    CouponInfo couponInfo = (CouponInfo) data.getSerializableExtra("result");
                    couponId = couponInfo.couponId;
                    couponValue = Float.parseFloat(couponInfo.counponValue);
                    mDiscountPriceTv.setText("-  ¥" + couponInfo.counponValue);
                    dealDiscount(amount, couponValue, deliveryAmount);
                } else {
                    couponId = "";
                    couponValue = 0;
                    mDiscountPriceTv.setText("");
                    dealDiscount(amount, couponValue, deliveryAmount);
                }
            }
        }
    }

    /**
     * Sends the categoryId string built in initView. On success the returned coupon becomes the
     * active one, and an absent coupon clears couponId. Failures leave the coupon state unchanged.
     */
    private void requestCoupon() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("cId", categoryId);
        HttpRequestUtil.httpRequest(1, Api.orderCoupon, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                coupon = response.responseData.coupon;
                if (coupon == null) {
                    couponId = "";
                } else {
                    couponId = coupon.couponId;
                }
                Log.e("###############", "couponId===" + couponId);
                // The coupon's counponValue must parse as a float here.
                if (!Utils.isEmpty(couponId)) {
                    couponValue = Float.parseFloat(coupon.counponValue);
                    dealDiscount(amount, couponValue, deliveryAmount);
                    mDiscountPriceTv.setText("-  ¥" + coupon.counponValue);
                } else {
                    couponValue = 0;
                    mDiscountPriceTv.setText("");
                    dealDiscount(amount, couponValue, deliveryAmount);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    /**
     * Scans the user's addresses for entries whose beDefault is "1". If several match, each
     * overwrites the fields and fires its own checks, so the last one wins. If none match, address
     * stays empty and submission is blocked with a toast.
     */
    private void requestAddr() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("isAuth", "1");
        HttpRequestUtil.httpRequest(1, Api.storeAddr, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                addrList = response.responseData.deliveryAddressList;
                for (int i = 0; i < addrList.size(); i++) {
                    if (addrList.get(i).beDefault.equals("1")) {
                        mEmptyTv.setVisibility(View.GONE);
                        mAddrTv.setVisibility(View.VISIBLE);
                        mUserinfoTv.setVisibility(View.VISIBLE);
                        receiver = addrList.get(i).receiver;
                        mobile = addrList.get(i).mobile;
                        address = addrList.get(i).proName + addrList.get(i).cityName + addrList.get(i).areaName + addrList.get(i).address;
                        provinceId = addrList.get(i).provinceId;
                        cityId = addrList.get(i).cityId;
                        areaId = addrList.get(i).areaId;
                        mAddrTv.setText(address);
                        mUserinfoTv.setText(addrList.get(i).receiver + "      " + addrList.get(i).mobile);
                        valiData();
                        requestDeliveryFee(addrList.get(i).provinceId);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    /**
     * Sends the item subtotal and province. On success the fee is stored both as text and as a
     * float, and totalAmount becomes subtotal plus fee, for example 28 + 6 = "34.0". The payable
     * amount is then recomputed with the current coupon.
     */
    private void requestDeliveryFee(String provinceId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("totalAmount", amount + "");
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("provinceId", provinceId);

        HttpRequestUtil.httpRequest(1, Api.deliveryFee, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                deliveryFee = response.responseData.deliveryFee;
                mDeliveryTv.setText("¥" + deliveryFee);
                deliveryAmount = Float.parseFloat(deliveryFee);
                totalAmount = (amount + deliveryAmount) + "";
                dealDiscount(amount, couponValue, deliveryAmount);
                mTotalPriceTv.setText(Utils.setFormat("#.##", totalAmount));
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed lookup leaves deliveryFee null, which is what requestCommit sends as
                // DeliveryFee until a later lookup succeeds.
                deliveryFee = null;
                ToastUtil.show(SubmitOrderActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(SubmitOrderActivity.this, code, msg);
            }
        });
    }

    /**
     * First step of the submission chain. payType is set only by the pay chooser, so on the switch
     * and zero-amount paths it holds its earlier value or null. type "noPay" maps to payMode "1"
     * and anything else to "0".
     */
    private void requestCommit(final String type) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("StoreId", "1");
        params.addFormDataPart("Mobile", mobile);
        params.addFormDataPart("ItemsCount", number);
        params.addFormDataPart("TotalAmount", payAmount);
        params.addFormDataPart("productIdStr", productIdStr);
        params.addFormDataPart("Address", address);
        params.addFormDataPart("Receiver", receiver);
        params.addFormDataPart("shoppingFlag", "false");
        params.addFormDataPart("DeliveryFee", deliveryFee);
        params.addFormDataPart("ProvinceId", provinceId);
        params.addFormDataPart("CityId", cityId);
        params.addFormDataPart("AreaId", areaId);
        params.addFormDataPart("payType", payType);
        params.addFormDataPart("couponId", couponId);

        if (!Utils.isEmpty(message)) {
            params.addFormDataPart("CustomerMessage", message);
        }
        if (type.equals("noPay")) {
            params.addFormDataPart("payMode", "1");
        } else {
            params.addFormDataPart("payMode", "0");
        }
        HttpRequestUtil.httpRequest(1, Api.commitOrder, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                OrderInfo orderInfo = response.responseData.order;
                // The coupon value reported for this order is kept for the third request.
                useCouponValue = orderInfo.couponValue;
                // Tracking is posted only when startId was supplied. It falls back to a generic
                // label when the account has no nickname.
                if (!TextUtils.isEmpty(startId)) {
                    if (TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().nickName)) {
                        startKitTrack("用户 已经下单", 12);
                    } else {
                        startKitTrack(AccountInfo.getInstance().loadAccount().nickName + " 已经下单", 12);
                    }
                }
                requestOrderInfo(orderInfo.orderVoId, type);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(SubmitOrderActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(SubmitOrderActivity.this, code, msg);
            }
        });
    }

    /**
     * Second step. It fetches the created order and overwrites payAmount with the server's
     * totalAmount, so the third request sends the server figure rather than the local one.
     */
    private void requestOrderInfo(String orderId, final String type) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("orderId", orderId);
        HttpRequestUtil.httpRequest(1, Api.getOrderInfo, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                OrderInfo orderInfo = response.responseData.order;
                payAmount = orderInfo.totalAmount;
                requestCommitOrder(orderInfo.orderId, orderInfo.productId, type);

            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(SubmitOrderActivity.this, code, msg);
            }
        });
    }

    /**
     * Third step. It stores orderVoId, orderVoName and tmoney on the activity because
     * onRefreshEvent reads them later.
     */
    private void requestCommitOrder(String orderId, String productId, final String status) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", "21");
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("orderId", orderId);
        params.addFormDataPart("productId", productId);
        params.addFormDataPart("payType", payType);
        params.addFormDataPart("itemsCount", number);
        params.addFormDataPart("totalAmount", payAmount);
        params.addFormDataPart("couponId", couponId);
        params.addFormDataPart("couponValue", useCouponValue);
        if (status.equals("noPay")) {
            params.addFormDataPart("payMode", "1");
        } else {
            params.addFormDataPart("payMode", "0");
        }

        HttpRequestUtil.httpRequest(1, Api.commitOrder2, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                OrderInfo orderInfo = response.responseData.order;
                orderVoId = orderInfo.orderVoId;
                orderVoName = orderInfo.orderVoName;
                // The order amount is formatted with the #.## pattern and parsed back into tmoney.
                String total = Utils.setFormat("#.##", orderInfo.orderVoAmount);
                tmoney = Utils.toFloat(total);

                // A checked switch takes precedence over status. It opens PaidActivity with the
                // compound order id and closes this screen.
                if (switchButton.isChecked()) {
                    Intent intent = new Intent();
                    intent.setClass(SubmitOrderActivity.this, PaidActivity.class);
                    intent.putExtra("compoundOrderId", orderInfo.orderVoId);
                    startActivity(intent);
                    finish();
                } else if (status.equals("pay")) {
                    // payType "1" selects pay type 7 and "2" selects 8. Any other payType starts
                    // no payment.
                    if (payType.equals("1")) {
                        Pay(orderInfo.orderVoId, orderInfo.orderVoName, tmoney, 7);
                    } else if (payType.equals("2")) {
                        Pay(orderInfo.orderVoId, orderInfo.orderVoName, tmoney, 8);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(SubmitOrderActivity.this, PayStatusActivity.class);
                    intent.putExtra("payType", "nopay");
                    intent.putExtra("status", "success");
                    intent.putExtra("totalprice", tmoney + "");
                    intent.putExtra("orderType", "10");
                    intent.putExtra("orderId", orderInfo.orderVoId);
                    intent.putExtra("isFinish", isFinish);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(SubmitOrderActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(SubmitOrderActivity.this, code, msg);
                Log.e("##############", code + msg);

            }
        });
    }

    //    订单跟踪接口
    private void startKitTrack(String startAct, int startStatus) {
        // Fire-and-forget: all three callbacks are empty, so the result of the tracking call never
        // affects the order flow.
        RequestParams param = new RequestParams();
        param.addFormDataPart("startId", startId);
        param.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        param.addFormDataPart("startAct", startAct);
        param.addFormDataPart("startStatus", startStatus);
        HttpRequestUtil.httpRequest(1, Api.addStartKitTrack, param, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so EventBus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Checks whether the ordered products can be sold to the selected province and city. A true
     * saleFlag disables and greys the submit button, and false re-enables it.
     */
    private void valiData() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("productIdStr", productIdList);
        params.addFormDataPart("provinceId", provinceId);
        params.addFormDataPart("cityId", cityId);

        HttpRequestUtil.httpRequest(1, Api.noSale, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData.saleFlag) {
                    mSubmitTv.setEnabled(false);
                    mSubmitTv.setBackgroundColor(getResources().getColor(R.color.note_txt_color));
                } else {
                    mSubmitTv.setEnabled(true);
                    mSubmitTv.setBackgroundColor(getResources().getColor(R.color.red));
                }
                // Cleared before refilling so flags from a previously selected address do not
                // linger for products missing from this response.
                saleMap.clear();
                for (FlagInfo info : response.responseData.flagList) {
                    saleMap.put(info.productId, info.flag);
                }
                goodsAdapter.setFlagMap(saleMap);
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }
}
