/* Stand-in for XG push's XGPushManager: account binding always succeeds; there is no push service here. */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;

public class XGPushManager {
    public static void bindAccount(Context context, String account, XGIOperateCallback callback) {
        callback.onSuccess(account, 0);
    }

    public static void delAccount(Context context, String account) {
    }

    public static void delAccount(Context context, String account, XGIOperateCallback callback) {
        callback.onSuccess(account, 0);
    }

    /* A notification tap carries its custom content in the launch intent; a plain launch has none. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        String content = activity.getIntent() == null ? null : activity.getIntent().getStringExtra("custom_content");
        return content == null ? null : new XGPushClickedResult(content);
    }
}
