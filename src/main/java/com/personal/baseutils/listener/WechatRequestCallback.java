/*
 * Receives the WeChat API answer, or an error code with its message.
 */
package com.personal.baseutils.listener;

import com.personal.baseutils.model.WechatRepo;

public interface WechatRequestCallback {
    void onSuccess(WechatRepo response);

    void onFailure(int errorCode, String msg);
}
