/*
 * Handles notifications shown by the XG push SDK; every other callback has an empty body. When a
 * shown notification carries custom JSON, it is parsed into NotificationInfo and put through two
 * separate checks. Types "4" and "23" are removed from the tray when CommonUtils.isBackground
 * reports false for this package. Type "10" ends the local session and opens LoginActivity. The
 * teardown has to read the stored account before clearing it, because the push account name is
 * built from that record.
 */
package com.jalverio.doctors.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jalverio.doctors.activity.home.LoginActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.NotificationInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.personal.baseutils.Api;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class MessageReceiver extends XGPushBaseReceiver {
    @Override
    public void onRegisterResult(Context context, int i, XGPushRegisterResult xgPushRegisterResult) {

    }

    @Override
    public void onUnregisterResult(Context context, int i) {

    }

    @Override
    public void onSetTagResult(Context context, int i, String s) {

    }

    @Override
    public void onDeleteTagResult(Context context, int i, String s) {

    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {

    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult xgPushClickedResult) {

    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult showedResult) {

        // TextUtils.isEmpty treats null as empty, so a notification without custom content skips
        // all handling and stays as shown.
        if (!TextUtils.isEmpty(showedResult.getCustomContent())) {
            Log.e("@@@@@@@@@@@@@@", showedResult.getCustomContent());
            Gson gson = new Gson();
            // Gson maps JSON keys onto the public fields by name, and absent keys leave them null.
            // Malformed JSON throws here, and nothing in this method catches it.
            NotificationInfo notificationInfo = gson.fromJson(showedResult.getCustomContent(), NotificationInfo.class);
            // equals is called on the literals, so a null type fails both tests without throwing.
            if (!CommonUtils.isBackground(context,"com.jalverio.doctors")&&("4".equals(notificationInfo.type) || "23".equals(notificationInfo.type))) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Cancelling by the id the SDK reported removes only this notification.
                notificationManager.cancel(showedResult.getNotifactionId());
            }
            //加了重复登录的通知消息--如果登录过了就去注销账号再进入登录页面，如果没有登录过就直接跳到登录界面
            if (notificationInfo.type != null&&notificationInfo.type.equals("10")){
                // The push account name is userId and mobile joined by a hyphen; for example, user
                // 42 with mobile 5550100 gives "42-5550100". It has to be built before
                // clearAccount below, after which loadAccount returns null.
                if (CommonUtils.haveUserId()){
                    XGPushManager.delAccount(context, AccountInfo.getInstance().loadAccount().userId+"-"+AccountInfo.getInstance().loadAccount().mobile);
                }
                // Both the in-memory token and the stored record are reset, so isExist returns
                // false afterwards.
                Api.token=null;
                AccountInfo.getInstance().clearAccount();
                Intent intent = new Intent();
                // A receiver's context is not an activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, LoginActivity.class);
                intent.putExtra("from", "splash");
                context.startActivity(intent);
            }
        }
    }
}
