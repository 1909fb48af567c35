/* Stand-in for iLiveSDK's ILiveLoginManager: logging in is logging into the in-process IM (com.tencent.IMStore). */
package com.tencent.ilivesdk.core;

import com.tencent.IMStore;
import com.tencent.ilivesdk.ILiveCallBack;

public class ILiveLoginManager {
    private static final ILiveLoginManager instance = new ILiveLoginManager();
    String id;

    public static ILiveLoginManager getInstance() {
        return instance;
    }

    /**
     * This stub ignores userSig, which the real SDK checks to authenticate the login.
     */
    public void iLiveLogin(String id, String userSig, ILiveCallBack cb) {
        if (id == null || id.isEmpty()) {
            cb.onError("ILiveSDK", 6013, "no user identifier");
            return;
        }
        IMStore.login(id);
        this.id = id;
        cb.onSuccess(null);
    }

    public boolean isLogin() {
        return id != null;
    }
}
