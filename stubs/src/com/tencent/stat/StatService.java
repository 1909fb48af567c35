/* Stand-in for MTA's StatService: there is no analytics service here, so starting it does nothing. */
package com.tencent.stat;

import android.content.Context;

public class StatService {
    public static boolean startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
        return true;
    }
}
