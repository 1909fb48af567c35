/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent pass the incoming intent to
 * IWXAPI.handleIntent, which calls onReq or onResp. A successful login response starts a chain of
 * two requests, from auth code to access token and from token to user profile. The last step opens
 * WxBindActivity with openid, headimgurl, nickname and sex extras. Every other response, and any
 * failed request, closes the activity.
 */
package com.jalverio.doctors.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.activity.mine.WxBindActivity;
import com.jalverio.doctors.model.Global;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.listener.WechatRequestCallback;
import com.personal.baseutils.model.WechatRepo;
import com.personal.baseutils.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat hands its answers to this screen. After a login/bind request (Global.WX_TAG "Login") the
 * auth code is traded for a token, the token for the WeChat profile, and WxBindActivity opens with
 * it to bind a mobile number; a share answer just closes the screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Public so WXPayEntryActivity registers with the same app id.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent just handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests that come from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Global.WX_TAG must be "Login" when the response arrives. Otherwise even a successful
        // SendAuth answer only closes the screen.
        if ("Login".equals(Global.WX_TAG) && resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getAccessToken(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    /**
     * Trades the one-time auth code for access_token and openid using the authorization_code
     * grant. The screen stays open until a callback finishes it.
     */
    private void getAccessToken(String code) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", APP_ID);
        params.addFormDataPart("secret", APP_SECRET);
        params.addFormDataPart("code", code);
        params.addFormDataPart("grant_type", "authorization_code");
        HttpRequestUtil.wechatPostRequest("oauth2/access_token", params, new Callback() {
            @Override
            public void onSuccess(WechatRepo response) {
                getUserInfo(response.access_token, response.openid);
            }
        });
    }

    private void getUserInfo(String accessToken, String openid) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("access_token", accessToken);
        params.addFormDataPart("openid", openid);
        HttpRequestUtil.wechatPostRequest("userinfo", params, new Callback() {
            @Override
            public void onSuccess(WechatRepo response) {
                Intent intent = new Intent(WXEntryActivity.this, WxBindActivity.class);
                intent.putExtra("openid", response.openid);
                intent.putExtra("headimgurl", response.headimgurl);
                intent.putExtra("nickname", response.nickname);
                // sex is sent as a String extra, so the receiver must read it with getStringExtra.
                intent.putExtra("sex", String.valueOf(response.sex));
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Failure path shared by both requests: it shows the server's message and closes the screen.
     * Each request supplies its own onSuccess.
     */
    private abstract class Callback implements WechatRequestCallback {
        @Override
        public void onFailure(int errorCode, String msg) {
            ToastUtil.show(WXEntryActivity.this, msg);
            finish();
        }
    }
}
