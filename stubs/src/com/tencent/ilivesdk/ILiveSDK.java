/* Stand-in for iLiveSDK's ILiveSDK: there is no audio/video engine to set up, so initSdk has nothing to do. */
package com.tencent.ilivesdk;

import android.content.Context;

public class ILiveSDK {
    private static final ILiveSDK instance = new ILiveSDK();

    public static ILiveSDK getInstance() {
        return instance;
    }

    public void initSdk(Context context, int appId, int accountType) {
    }
}
