/*
 * Wraps okhttpfinal POST calls for the app's backend and for the WeChat endpoint, and turns each
 * result into LoginRequestCallback or WechatRequestCallback calls. Each method first checks
 * connectivity and, when offline, reports -1 to the callback without sending anything. Otherwise
 * it writes the full address into the shared static url, posts the parameters and forwards the
 * parsed reply. httpRequest also adds the session token and keeps the latest Set-Cookie value in
 * BaseApplication.cookieStore. On token-expired codes it sends the user back to LoginActivity
 * after clearing the stored token and account.
 */
package com.jalverio.doctors.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.activity.home.LoginActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.orhanobut.logger.Logger;
import com.personal.baseutils.Api;
import com.personal.baseutils.BaseApplication;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.listener.WechatRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.WechatRepo;
import com.personal.baseutils.utils.Utils;

import okhttp3.Headers;
import okhttp3.Response;

public class HttpRequestUtil {
    /**
     * Shared by all three methods and overwritten by each call; the callbacks read it only when
     * the reply arrives, so their logs show the address stored most recently.
     */
    static String url = "";

    /**
     * from selects the base address and api is appended to it, except with from 8, where api is
     * the whole address. Success codes reach the callback through onSuccess, other codes through
     * onDefeat, and transport errors or no network through onFailure.
     */
    public static void httpRequest(int from, final String api, final RequestParams params, final LoginRequestCallback loginRequestCallback) {
        if (Utils.isHasNet(BaseApplication.context)) {
            // For example, from 5 with api "x" posts to BASE_ZC_URL + "x"; any from other than 1,
            // 5, 6 or 8 falls back to UPLOAD_URL.
            if (from == 1) {
                url = Api.BASE_HB_URL + api;
            } else if(from==5){
                url=Api.BASE_ZC_URL+api;
            } else if(from==6){
                url=Api.UPLOAD_URL_MEDIA+api;
            } else if(from==8){//完整地址
                url= api;
            }else {
                url = Api.UPLOAD_URL + api;
            }
            // The token travels as a form field, not a header, and is left out when it is null or
            // empty.
            if(!TextUtils.isEmpty(Api.token)){
                params.addFormDataPart("token",Api.token);
            }
            HttpRequest.post(url, params, new BaseHttpRequestCallback<LoginResponse>() {

                        @Override
                        public void onStart() {
                            super.onStart();

                        }

                        @Override
                        public void onResponse(Response httpResponse, String response, Headers headers) {
                            super.onResponse(httpResponse, response, headers);
                            // Only one Set-Cookie value is kept, the last one, since Headers.get
                            // returns the last value for a name; a reply without the header leaves
                            // the previous cookieStore untouched.
                            if(headers!=null) {
                                if (headers.get("Set-Cookie") != null) {
                                    BaseApplication.cookieStore = headers.get("Set-Cookie");
                                }
                            }
                            // Requests for these two APIs skip the address and raw-response lines,
                            // but their response is still logged by Logger.json below.
                            if(api.equals(Api.getUserSig)||api.equals(Api.initLiveSDK)){
                            }else {
                                Logger.e(url);
                                Log.e("++++++++++++++", "response=" + response);
                            }
                            Logger.json(response);
                        }

                        @Override
                        protected void onSuccess(LoginResponse response) {
                            super.onSuccess(response);
                            // With from 1, code "1" also counts as success; every other from
                            // accepts only "1001".
                            if(from==1){
                                if(response.code.equals("1001")||response.code.equals("1")){
                                    loginRequestCallback.onSuccess(response);
                                }else {
                                    // onDefeat runs before the token is cleared, so the caller
                                    // still sees the old Api.token while handling it.
                                    loginRequestCallback.onDefeat(response.code,response.message);
                                    if(response.code.equals("1003")||response.code.equals("1004")){
                                        //token失效，重新登录
                                        Intent intent = new Intent(com.jalverio.doctors.BaseApplication.context, LoginActivity.class);
                                        // NEW_TASK is required because the activity is started
                                        // from an application context rather than from an
                                        // Activity.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        BaseApplication.context.startActivity(intent);
                                        Api.token=null;
                                        AccountInfo.getInstance().clearAccount();
                                    }
                                }

                            }else {
                                // Here "1" is not accepted and goes to onDefeat like any other
                                // non-"1001" code.
                                if(response.code.equals("1001")){
                                    loginRequestCallback.onSuccess(response);
                                }else {
                                    loginRequestCallback.onDefeat(response.code,response.message);
                                    if(response.code.equals("1003")||response.code.equals("1004")){
                                        //token失效，重新登录
                                        Intent intent = new Intent(com.jalverio.doctors.BaseApplication.context, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        BaseApplication.context.startActivity(intent);
                                        Api.token=null;
                                        AccountInfo.getInstance().clearAccount();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            super.onFailure(errorCode, msg);
                            // HTTP or transport errors reach the caller with okhttpfinal's own
                            // code and message; the offline branch below uses the same callback
                            // with -1.
                            loginRequestCallback.onFailure(errorCode, msg);
                            Logger.e(errorCode+": "+msg);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });
        } else {
            // Reported synchronously, before this method returns, and no request is made.
            loginRequestCallback.onFailure(-1, "无网络");
        }
    }

    /**
     * Posts to WECHAT_URL + api without the token, cookie handling or code checks: any parsed
     * WechatRepo goes straight to onSuccess.
     */
    public static void wechatPostRequest(final String api, final RequestParams params, final WechatRequestCallback wechatRequestCallback) {
        if (Utils.isHasNet(BaseApplication.context)) {
            url = Api.WECHAT_URL + api;   //微信接口
            HttpRequest.post(url, params, new BaseHttpRequestCallback<WechatRepo>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onResponse(Response httpResponse, String response, Headers headers) {
                            super.onResponse(httpResponse, response, headers);
                            // params.toString() is appended here for the log line only; the body
                            // is still sent as form data.
                            Logger.e(url+"?"+ params.toString());
                            Logger.json(response);
                            Log.e("########", "response=" + response);
                        }

                        @Override
                        protected void onSuccess(WechatRepo response) {
                            super.onSuccess(response);
                            wechatRequestCallback.onSuccess(response);
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            super.onFailure(errorCode, msg);
                            wechatRequestCallback.onFailure(errorCode, msg);
                            Logger.e(errorCode+": "+msg);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });
        } else {
            wechatRequestCallback.onFailure(-1, "无网络");
        }
    }

    /**
     * Sends a POST through HttpRequest.post exactly as wechatPostRequest does, with the same
     * logging and callback forwarding.
     */
    public static void wechatGetRequest(final String api, final RequestParams params, final WechatRequestCallback wechatRequestCallback) {
        if (Utils.isHasNet(BaseApplication.context)) {
            url = Api.WECHAT_URL + api;   //微信接口
            HttpRequest.post(url, params, new BaseHttpRequestCallback<WechatRepo>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onResponse(Response httpResponse, String response, Headers headers) {
                            super.onResponse(httpResponse, response, headers);
                            Logger.e(url+"?"+ params.toString());
                            Logger.json(response);
                            Log.e("########", "response=" + response);
                        }

                        @Override
                        protected void onSuccess(WechatRepo response) {
                            super.onSuccess(response);
                            wechatRequestCallback.onSuccess(response);
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            super.onFailure(errorCode, msg);
                            wechatRequestCallback.onFailure(errorCode, msg);
                            Logger.e(errorCode+": "+msg);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });
        } else {
            wechatRequestCallback.onFailure(-1, "无网络");
        }
    }

}
