package com.personal.baseutils.listener;

import com.personal.baseutils.model.LoginResponse;

/** Result of a server call: success (code 1001), refusal by the server, or transport failure. */
public interface LoginRequestCallback {
    void onSuccess(LoginResponse response);

    void onDefeat(String code, String msg);

    void onFailure(int errorCode, String msg);
}
