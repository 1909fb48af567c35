/* Stand-in for iLiveSDK's ILiveCallBack: result of a live operation. */
package com.tencent.ilivesdk;

public interface ILiveCallBack<T> {
    void onSuccess(T data);

    void onError(String module, int errCode, String errMsg);
}
