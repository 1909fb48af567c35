/* Stand-in for XG push's XGPushManager: binds the device to one account; push() is the push service delivering a
   notification to that account (shown, then the app's XG and TAC receivers told; a tap starts the launcher with the
   custom content, which onActivityStarted hands back). */
package com.tencent.android.tpush;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.tencent.tac.messaging.TACMessagingReceiver;
import com.tencent.tac.messaging.TACMessagingText;
import com.tencent.tac.messaging.TACNotification;
import com.tencent.tac.messaging.type.PushChannel;

public class XGPushManager {
    private static String account;
    private static int seq;

    public static void bindAccount(Context context, String account, XGIOperateCallback callback) {
        XGPushManager.account = account;
        callback.onSuccess(account, 0);
    }

    public static void delAccount(Context context, String account) {
        if (account.equals(XGPushManager.account)) XGPushManager.account = null;
    }

    public static void delAccount(Context context, String account, XGIOperateCallback callback) {
        delAccount(context, account);
        callback.onSuccess(account, 0);
    }

    /* A notification tap carries its custom content in the launch intent; a plain launch has none. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        String content = activity.getIntent() == null ? null : activity.getIntent().getStringExtra("custom_content");
        return content == null ? null : new XGPushClickedResult(content);
    }

    /** Delivers a push for account to this device: false when the device is not bound to it. */
    public static boolean push(Context ctx, String to, String title, String content, String customContent) throws Exception {
        if (!to.equals(account)) return false;
        int id = ++seq;
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName()).putExtra("custom_content", customContent);
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(new NotificationChannel("xg", "push", NotificationManager.IMPORTANCE_DEFAULT));
        nm.notify(id, new Notification.Builder(ctx, "xg").setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle(title).setContentText(content)
                .setAutoCancel(true).setContentIntent(PendingIntent.getActivity(ctx, id, launch, PendingIntent.FLAG_IMMUTABLE)).build());
        for (ActivityInfo r : ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_RECEIVERS).receivers) {
            Object o = Class.forName(r.name).newInstance();
            if (o instanceof XGPushBaseReceiver) ((XGPushBaseReceiver) o).onNotifactionShowedResult(ctx, new XGPushShowedResult(id, customContent));
            if (o instanceof TACMessagingReceiver) ((TACMessagingReceiver) o).onNotificationArrived(ctx,
                    new TACNotification(launch.getComponent().getClassName(), new TACMessagingText(title, content, customContent)), PushChannel.XG);
        }
        return true;
    }
}
