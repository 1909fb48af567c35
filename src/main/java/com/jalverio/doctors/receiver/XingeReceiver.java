/*
 * Receives callbacks from the TAC messaging SDK, and each callback logs its arguments under the
 * "messaging" tag. Only onNotificationArrived acts on what it gets. When the notification text
 * carries extra JSON of type "10", it unregisters the push account and clears the stored session.
 * That is the same teardown as in MessageReceiver, but it does not open the login screen. As
 * there, the account name must be read before clearAccount wipes the record it comes from.
 */
package com.jalverio.doctors.receiver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.NotificationInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.personal.baseutils.Api;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.tac.messaging.TACMessagingReceiver;
import com.tencent.tac.messaging.TACMessagingText;
import com.tencent.tac.messaging.TACMessagingToken;
import com.tencent.tac.messaging.TACNotification;
import com.tencent.tac.messaging.type.PushChannel;

public class XingeReceiver extends TACMessagingReceiver {
    @Override
    public void onRegisterResult(Context context, int errorCode, TACMessagingToken token) {
        // The code and the token are only logged and nothing is stored, so a failed registration
        // has no effect beyond this log line.
        Log.e("messaging", "MyReceiver::OnRegisterResult : code is " + errorCode + ", token is " + token.getTokenString());
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        Log.e("messaging", "MyReceiver::onUnregisterResult : code is " + errorCode);
    }

    @Override
    public void onMessageArrived(Context context, TACMessagingText text, PushChannel channel) {
        // Pass-through messages are only logged; their content is not parsed, unlike the extra
        // field of notifications below.
        Log.e("messaging", "MyReceiver::收到透传消息后回调此接口 onMessageArrived :title =" + text.getTitle() + ";content=" + text.getContent());
    }


    @Override
    public void onNotificationArrived(Context context, TACNotification notification, PushChannel channel) {
        Log.e("messaging", "MyReceiver::收到通知栏消息后回调此接口 onNotificationArrived :activity = " + notification.getActivity() + ";title =" + notification.getText().getTitle() + ";content=" + notification.getText().getContent());
        // Only the extra field is parsed, and the title and content are used just for logging. An
        // empty or null extra skips the session check.
        if (!TextUtils.isEmpty(notification.getText().getExtra())) {
            Gson gson = new Gson();
            // Keys missing from the JSON leave the fields null, so a notification without a type
            // never reaches the teardown.
            NotificationInfo notificationInfo = gson.fromJson(notification.getText().getExtra(), NotificationInfo.class);
            //重复登录的通知消息--如果登录过了就注销推送账号，然后清除本地账号
            if (notificationInfo.type != null && notificationInfo.type.equals("10")) {
                if (CommonUtils.haveUserId()) {
                    // The name passed to delAccount is userId + "-" + mobile, for example
                    // "42-5550100", so it must be built while the account is still stored.
                    XGPushManager.delAccount(context, AccountInfo.getInstance().loadAccount().userId + "-" + AccountInfo.getInstance().loadAccount().mobile);
                }
                // Resetting the token and the stored account signs the user out locally. Nothing
                // here navigates, so the current screen stays open.
                Api.token = null;
                AccountInfo.getInstance().clearAccount();
            }
        }
    }

    @Override
    public void onNotificationClicked(Context context, TACNotification notification, PushChannel channel) {
        // Clicks are only logged; this receiver does not choose any screen to open.
        Log.e("messaging", "MyReceiver::点击通知栏消息后回调此接口 onNotificationClicked");
    }

    @Override
    public void onNotificationDeleted(Context context, TACNotification notification, PushChannel channel) {
        Log.e("messaging", "MyReceiver::删除通知栏消息后回调此接口 onNotificationDeleted ");
    }

    @Override
    public void onBindTagResult(Context context, int i, String s) {
        // Tag bind and unbind results are logged with their raw code and tag, and nothing else is
        // done with them.
        Log.e("messaging", "MyReceiver::onBindTagResult : i = " + i + ";s = " + s);
    }

    @Override
    public void onUnbindTagResult(Context context, int i, String s) {
        Log.e("messaging", "MyReceiver::onUnbindTagResult : i = " + i + ";s = " + s);
    }
}
