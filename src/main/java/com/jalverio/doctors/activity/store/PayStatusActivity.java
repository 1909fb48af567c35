/*
 * Shows the outcome of a payment passed in through intent extras, lets the user open the order or
 * retry a failed payment, and routes them back depending on the order type. onCreate and
 * onNewIntent both copy the extras into fields and then call initView, which paints the success or
 * failure layout from the status field. That status field is the shared state: onViewClicked,
 * onBackPressed, the retry callback in Pay and the EventBus handler onRefreshEvent all read or
 * overwrite it, so the buttons act on the latest known result. Whenever startId is non-empty, each
 * result shown is also reported to the server through startKitTrack.
 */
package com.jalverio.doctors.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.PayActivity;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.dialog.ChoosePayDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.Global;
import com.jalverio.doctors.model.OnChooseListenner;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.AppPay;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Retries go through the inherited pay method; status counts as success only when it equals the
 * literal "success", and any other value is treated as failure.
 */
public class PayStatusActivity extends PayActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_pic_iv)
    ImageView mPicIv;
    @BindView(R.id.m_status_tv)
    TextView mStatusTv;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_type_tv)
    TextView mTypeTv;
    @BindView(R.id.m_order_id_tv)
    TextView mOrderIdTv;
    @BindView(R.id.m_goback_tv)
    TextView mGobackTv;
    @BindView(R.id.m_detail_tv)
    TextView mDetailTv;

    String payType;//支付类型
    String status;//支付状态
    String totalprice;
    String orderId;
    String orderVoName;
    String orderType = "";
    /**
     * When true, the go-back button just finishes for order types other than 30, 31, 40 and 41,
     * instead of opening MainActivity.
     */
    private boolean isFinish;
    /**
     * Non-empty only when the caller supplied a startId extra; it gates every startKitTrack
     * report.
     */
    private String startId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_status);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);

        // status, payType and orderType are later compared by calling equals on the field itself,
        // so the caller must supply them; totalprice must also parse as a float for the retry
        // path.
        payType = getIntent().getStringExtra("payType");
        status = getIntent().getStringExtra("status");
        totalprice = getIntent().getStringExtra("totalprice");
        orderId = getIntent().getStringExtra("orderId");
        orderVoName = getIntent().getStringExtra("orderVoName");
        orderType = getIntent().getStringExtra("orderType");
        // Passing the field as the default keeps false when the extra is absent.
        isFinish = getIntent().getBooleanExtra("isFinish", isFinish);
        startId = getIntent().getStringExtra("startId");
        initView();
    }

    /**
     * Fills every view from the fields; because it runs again from onNewIntent, each branch sets
     * the image, texts, background and colour explicitly rather than relying on layout defaults.
     */
    private void initView() {
        Log.e("+++++++++++++", "totalprice==" + totalprice);
        //判断支付结果
        if (status.equals("success")) {
            mPicIv.setImageResource(R.mipmap.icon_pay_success);
            mStatusTv.setText("支付成功");
            mTitleTv.setText("支付成功");
            mDetailTv.setText("查看订单");
            mDetailTv.setBackgroundResource(R.drawable.round_gray_white);
            mDetailTv.setTextColor(ContextCompat.getColor(this, R.color.title_color));
            // Reports success with startStatus 4, using the account nickName or the placeholder 用户
            // when it is empty, e.g. nickName "A" gives "A 支付成功".
            if (!TextUtils.isEmpty(startId)) {
                if (TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().nickName))
                    startKitTrack("用户 支付成功", 4);
                else
                    startKitTrack(AccountInfo.getInstance().loadAccount().nickName + " 支付成功", 4);
            }
        } else {
            mTitleTv.setText("支付失败");
            mPicIv.setImageResource(R.mipmap.icon_pay_fail_yellow);
            mStatusTv.setText("支付失败,请重新支付");
            mDetailTv.setBackgroundResource(R.drawable.deep_red_to_light);
            mDetailTv.setTextColor(ContextCompat.getColor(this, R.color.white));
            mDetailTv.setText("重新支付");
            // Failure is reported the same way with startStatus 5.
            if (!TextUtils.isEmpty(startId)) {
                if (TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().nickName))
                    startKitTrack("用户 支付失败", 5);
                else
                    startKitTrack(AccountInfo.getInstance().loadAccount().nickName + " 支付失败", 5);
            }
        }
        // The price is shown as the raw string plus 元, e.g. "12.50" becomes "12.50元", with no
        // reformatting.
        mPriceTv.setText(totalprice + "元");
        // Anything other than nopay or alipay, including an unknown value, is displayed as 微信.
        if (payType.equals("nopay"))
            mTypeTv.setText("优惠券");
        else if (payType.equals("alipay"))//支付宝
            mTypeTv.setText("支付宝");
        else
            mTypeTv.setText("微信");
        mOrderIdTv.setText(orderId);
        //按订单类型设置返回按钮文字
        if (orderType.equals("30") || orderType.equals("31")) {
            // Course orders 30/31 and Q&A orders 40/41 get their own return label; every other
            // type returns to the home page.
            mGobackTv.setText("返回课堂");
        } else if (orderType.equals("40") || orderType.equals("41")) {
            mGobackTv.setText("返回问答");
        } else {
            mGobackTv.setText("返回首页");
        }
    }


    /**
     * One handler for the back icon, the detail button and the go-back button, dispatched by view
     * id; the detail button means view-order or retry depending on status.
     */
    @OnClick({R.id.m_back_iv, R.id.m_detail_tv, R.id.m_goback_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                // Result code 200 tells the caller the payment succeeded; on failure the default
                // result is left in place.
                if (status.equals("success"))
                    setResult(200);
                finish();
                break;
            case R.id.m_detail_tv:
                //查看订单
                if (status.equals("success")) {
                    // The order id travels under the key compoundOrderId together with orderType.
                    intent.setClass(this, OrderDetailsActivity.class);
                    intent.putExtra("compoundOrderId", orderId);
                    intent.putExtra("orderType", orderType);
                    startActivity(intent);
                } else {
                    // On failure the button opens a ChoosePayDialog in pay mode with the same
                    // amount; its chooseTime callback hands back the picked option as a string.
                    final ChoosePayDialog choosePayDialog = new ChoosePayDialog(this);
                    choosePayDialog.setStatus("pay");
                    choosePayDialog.setPayMoney(totalprice);
                    choosePayDialog.setOnChooseListenner(new OnChooseListenner() {
                        @Override
                        public void chooseTime(String status) {
                            // Maps orderType and the dialog's choice to the numeric type given to
                            // pay: "1" picks the first code of each pair and anything else the
                            // second, e.g. orderType 41 with "1" gives 5 and with "2" gives 6;
                            // unlisted order types keep 0.
                            int type = 0;
                            //重新支付
                            if (orderType.equals("10") || orderType.equals("12") || orderType.equals("51")) {
                                if (status.equals("1"))
                                    type = 7;
                                else
                                    type = 8;
                            } else if (orderType.equals("30") || orderType.equals("31")) {
                                //课程
                                if (status.equals("1"))
                                    type = 3;
                                else
                                    type = 4;
                            } else if (orderType.equals("40")) {
                                if (status.equals("1"))
                                    type = 1;
                                else
                                    type = 2;
                            } else if (orderType.equals("41")) {
                                if (status.equals("1"))
                                    type = 5;
                                else
                                    type = 6;
                            }
                            // Float.parseFloat throws on a null or non-numeric totalprice, so this
                            // retry depends on the extra being a plain number.
                            Pay(orderId, orderVoName, Float.parseFloat(totalprice), type);
                        }

                        // The dialog's address callback plays no part in payment.
                        @Override
                        public void chooseAddress(boolean isCity, String provice, String city) {

                        }
                    });
                    choosePayDialog.show();
                }
                break;
            case R.id.m_goback_tv:
                // Course and Q&A orders close this screen, passing 200 on success so the caller
                // sees the result.
                if (orderType.equals("30") || orderType.equals("31") ||
                        orderType.equals("40") || orderType.equals("41")) {
                    //课堂、问答订单直接返回上一页
                    if (status.equals("success"))
                        setResult(200);
                    finish();
                } else if (isFinish) {
                    // With isFinish set, other order types simply close without setting a result.
                    finish();
                } else {
                    // Otherwise MainActivity is started with the shared Global.Tag written before
                    // startActivity; this activity itself stays open.
                    intent.setClass(this, MainActivity.class);
                    Global.Tag = "Web";
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Runs the retry through the inherited pay method and repaints from its onFinish flag,
     * updating status so later clicks and back presses report the new outcome.
     */
    private void Pay(String order_id, String orderName, float tmoney, int type) {

        pay(order_id, orderName, tmoney, type, new AppPay.OnPayListener() {
            @Override
            public void onFinish(boolean ispay) {
                if (ispay) {
                    ToastUtil.show(PayStatusActivity.this, "支付成功!");
                    mPicIv.setImageResource(R.mipmap.icon_pay_success);
                    mStatusTv.setText("支付成功");
                    status = "success";
                    mDetailTv.setText("查看订单");
                    mDetailTv.setBackgroundResource(R.drawable.round_gray_white);
                    mDetailTv.setTextColor(ContextCompat.getColor(PayStatusActivity.this, R.color.title_color));
                    // After a successful retry a paySuccess RefreshEvent is posted on the default
                    // EventBus so other subscribers can reload.
                    EventBus.getDefault().post(new RefreshEvent("paySuccess"));
                    if (!TextUtils.isEmpty(startId)) {
                        if (TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().nickName))
                            startKitTrack("用户 支付成功", 4);
                        else
                            startKitTrack(AccountInfo.getInstance().loadAccount().nickName + " 支付成功", 4);
                    }
                } else {
                    ToastUtil.show(PayStatusActivity.this, "支付失败!");
                    mPicIv.setImageResource(R.mipmap.icon_pay_fail_yellow);
                    mStatusTv.setText("支付失败,请重新支付");
                    mDetailTv.setBackgroundResource(R.drawable.deep_red_to_light);
                    mDetailTv.setTextColor(ContextCompat.getColor(PayStatusActivity.this, R.color.white));
                    mDetailTv.setText("重新支付");
                    status = "failed";
                    mDetailTv.setBackgroundResource(R.drawable.deep_red_to_light);
                    if (!TextUtils.isEmpty(startId)) {
                        if (TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().nickName))
                            startKitTrack("用户 支付失败", 5);
                        else
                            startKitTrack(AccountInfo.getInstance().loadAccount().nickName + " 支付失败", 5);
                    }
                }
                // Whatever the outcome, the type and price rows are rewritten here.
                mTypeTv.setText("支付宝");
                mPriceTv.setText(totalprice + "元");
            }
        });
    }

    /**
     * Receives RefreshEvents from the default EventBus; wxpaysuccess and wxpayfail repaint the
     * screen much as the Pay callback does, and any other type only rewrites the type and price
     * rows.
     */
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        if (event.getType().equals("wxpaysuccess")) {//支付成功
            ToastUtil.show(this, "支付成功!");
            mPicIv.setImageResource(R.mipmap.icon_pay_success);
            mStatusTv.setText("支付成功");
            mDetailTv.setText("查看订单");
            mDetailTv.setBackgroundResource(R.drawable.round_gray_white);
            mDetailTv.setTextColor(ContextCompat.getColor(PayStatusActivity.this, R.color.title_color));
            if (!TextUtils.isEmpty(startId)) {
                if (TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().nickName))
                    startKitTrack("用户 支付成功", 4);
                else
                    startKitTrack(AccountInfo.getInstance().loadAccount().nickName + " 支付成功", 4);
            }
            // Setting status to success makes the detail button open the order and makes back
            // return 200.
            status = "success";
        } else if (event.getType().equals("wxpayfail")) {//支付失败
            ToastUtil.show(this, "支付失败!");
            mPicIv.setImageResource(R.mipmap.icon_pay_fail_yellow);
            mStatusTv.setText("支付失败,请重新支付");
            mDetailTv.setBackgroundResource(R.drawable.deep_red_to_light);
            mDetailTv.setTextColor(ContextCompat.getColor(PayStatusActivity.this, R.color.white));
            mDetailTv.setText("重新支付");
            if (!TextUtils.isEmpty(startId)) {
                if (TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().nickName))
                    startKitTrack("用户 支付失败", 5);
                else
                    startKitTrack(AccountInfo.getInstance().loadAccount().nickName + " 支付失败", 5);
            }
        }
        mTypeTv.setText("微信");//微信支付
        mPriceTv.setText(totalprice + "元");
    }

    /**
     * Posts a tracking record with startId, the current userId, the action text and the status
     * code through HttpRequestUtil; every callback is empty, so the outcome never changes the
     * screen.
     */
    private void startKitTrack(String startAct, int startStatus) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("startId", startId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("startAct", startAct);
        params.addFormDataPart("startStatus", startStatus);
        HttpRequestUtil.httpRequest(1, Api.addStartKitTrack, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(final LoginResponse response) {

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
     * Hardware back mirrors the back icon: result 200 on success.
     */
    @Override
    public void onBackPressed() {
        if (status.equals("success"))
            setResult(200);
        super.onBackPressed();
        finish();
    }

    /**
     * Reuses this instance for a new result; only the listed extras are reread, so isFinish and
     * startId keep their earlier values.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        payType = intent.getStringExtra("payType");
        status = intent.getStringExtra("status");
        totalprice = intent.getStringExtra("totalprice");
        orderId = intent.getStringExtra("orderId");
        orderVoName = intent.getStringExtra("orderVoName");
        orderType = intent.getStringExtra("orderType");
        initView();
    }
}
