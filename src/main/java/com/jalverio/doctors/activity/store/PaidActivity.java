/*
 * Shows a screen that starts a pay-on-behalf request for one order and shares it to WeChat.
 * onCreate reads the order ids from the intent and fetches the order detail. From the response it
 * fills in the amount and the first product name, and it builds the share link, title, description
 * and thumbnail. Tapping the WeChat row shares that link as a web page through the Umeng share
 * API, but only once the fetch has succeeded. The share listener reports the outcome with a toast
 * and closes the screen only on success.
 */
package com.jalverio.doctors.activity.store;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.Global;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.OrderInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 *发起代付
 */
public class PaidActivity extends BaseActivity {

    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.name)
    TextView name;
    /**
     * Holds the "compoundOrderId" extra. It and orderId may each be absent, and only the ones
     * present are sent.
     */
    private String orderVoId;
    private String orderId;
    private OrderInfo orderInfo;
    /**
     * Stays null until the detail request succeeds, which keeps the WeChat row inactive before
     * then.
     */
    private String url;
    private String title;
    private String content;
    private UMImage image;
    /**
     * Checked before sharing and reset to true by every share outcome.
     */
    private boolean isTouch = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paid);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Binding must come before initView, which writes to mTitleTv.
        ButterKnife.bind(this);
        orderVoId = getIntent().getStringExtra("compoundOrderId");
        orderId = getIntent().getStringExtra("orderId");

        initView();
        getOrderDetail();
    }

    private void getOrderDetail() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("appid", Api.appid);
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        if (!Utils.isEmpty(orderVoId)) {
            requestParams.addFormDataPart("compoundOrderId", orderVoId);
        }
        if (!Utils.isEmpty(orderId)) {
            requestParams.addFormDataPart("orderId", orderId);
        }

        // Sends appid, the logged-in userId and whichever order ids exist. Only onSuccess changes
        // any state, so on failure the amount, name and share data stay unset.
        HttpRequestUtil.httpRequest(1, Api.orderDetail, requestParams, new LoginRequestCallback() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse response) {
                orderInfo = response.responseData.order;
                // For example, a totalAmount of 12.5 displays as "¥12.5".
                money.setText("¥" + orderInfo.totalAmount);
                // Only the first detail entry is used. With no entries the thumbnail falls back to
                // the app logo, content stays null, and the name view keeps its layout text.
                if (orderInfo.orderdetailsList != null && orderInfo.orderdetailsList.size() > 0) {
                    name.setText(orderInfo.orderdetailsList.get(0).productInfo.productName);
                    content = orderInfo.orderdetailsList.get(0).productInfo.productName;
                    image = new UMImage(PaidActivity.this, Api.PIC_URL + orderInfo.orderdetailsList.get(0).productInfo.productLogo);
                } else {
                    image = new UMImage(PaidActivity.this, R.mipmap.logo);
                }
                title = "购物代付";
                // The link uses the orderId from the response, not the intent extra, plus the
                // current user's uniqueCode so the share carries its sender.
                url = Api.SHARE_URL + Api.paidUrl + "?oderId=" + orderInfo.orderId + "&fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode;
            }

            @Override
            public void onDefeat(String code, String msg) {

            }

            @Override
            public void onFailure(int i, String string) {

            }
        });
    }

    private void initView() {
        mTitleTv.setText("发起代付");
    }

    @OnClick({R.id.m_back_iv, R.id.m_wechat_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_wechat_ll:
                // An empty url means the order detail has not arrived yet, so taps before that do
                // nothing.
                if (!TextUtils.isEmpty(url) && isTouch) {
                    Global.WX_TAG = "share";
                    UMWeb web = new UMWeb(url);
                    web.setTitle(title);
                    web.setDescription(content);
                    web.setThumb(image);
                    new ShareAction(this)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(umShareListener).withText("微信分享").withMedia(web).share();
                }
                break;
        }
    }

    /**
     * Receives the result of the share started in onViewClicked and updates the screen from it.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            ToastUtil.show(PaidActivity.this, platform + " 分享成功啦");
            isTouch = true;
            // Only success closes the screen. Error and cancel leave it open so the user can share
            // again.
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(PaidActivity.this, platform + " 分享失败啦");
            isTouch = true;
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(PaidActivity.this, platform + " 分享取消了");
            isTouch = true;
        }
    };
}
