/* Stand-in for TAC messaging's TACMessagingReceiver: the hooks an app receiver overrides; XGPushManager.push (the one push service here) calls them. */
package com.tencent.tac.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.tac.messaging.type.PushChannel;

public abstract class TACMessagingReceiver extends BroadcastReceiver {
    /**
     * Empty in this stub, so broadcasts reach no hook; the real receiver decodes each intent into
     * the matching hook.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public abstract void onRegisterResult(Context context, int errorCode, TACMessagingToken token);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onMessageArrived(Context context, TACMessagingText text, PushChannel channel);

    public abstract void onNotificationArrived(Context context, TACNotification notification, PushChannel channel);

    public abstract void onNotificationClicked(Context context, TACNotification notification, PushChannel channel);

    public abstract void onNotificationDeleted(Context context, TACNotification notification, PushChannel channel);

    public abstract void onBindTagResult(Context context, int errorCode, String tag);

    public abstract void onUnbindTagResult(Context context, int errorCode, String tag);
}
