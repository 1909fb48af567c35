/*
 * Sends one user event to Api.userEventBuryingPoint as form data, with a fixed value of 1, and
 * discards the reply; it keeps no state, so each call is an independent request.
 */
package com.jalverio.doctors.utils;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.model.AccountInfo;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;

/**
 *  加积分
 */
public class AddScoreUtils {

    public static void addScore(int eventType, String contentIds) {
        RequestParams params = new RequestParams();
        // userId is added only when CommonUtils reports one, so an event sent before login still
        // goes out without it.
        if (CommonUtils.haveUserId())
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("eventType", eventType);
        params.addFormDataPart("contentIds", contentIds);
        params.addFormDataPart("value", 1);
        params.addFormDataPart("appId", Api.appid);
        // All three callbacks are empty, so success, failure and defeat alike are dropped and the
        // caller never learns the outcome.
        HttpRequestUtil.httpRequest(1, Api.userEventBuryingPoint, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String errorCode, String msg) {

            }
        });
    }

}
