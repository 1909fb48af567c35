/*
 * Tests incoming pushes by feeding a recorded push back through XGPushManager.push, after inFront
 * sets the app's foreground state. The first test records a chat push when one user messages the
 * other. It then replays that push to the recipient once in the foreground and once in the
 * background, and follows the notification's intent through SplashActivity into the chat. The
 * second test sends a type "10" push to the logged-in account, which ends the session.
 */
package com.jalverio.doctors.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.LoginActivity;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.home.SplashActivity;
import com.jalverio.doctors.activity.message.ChatFriendNewActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.personal.baseutils.Api;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Push (receiver.MessageReceiver, receiver.XingeReceiver) through the push stand-in. */
public class PushTest extends ChatBase {

    static Context app() { return RuntimeEnvironment.getApplication(); }

    /**
     * Replaces ActivityManager's running-process list with one entry for the app's package, marked
     * foreground or cached, so code that reads that list sees the chosen state.
     */
    static void inFront(boolean front) {
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo("com.jalverio.doctors", 1, null);
        p.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(p));
    }

    static NotificationManager notifications() { return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE); }

    /**
     * Replays a recorded push's account, title, content and custom content; the boolean result
     * tells whether the push was accepted.
     */
    static boolean push(JsonObject p) throws Exception {
        return XGPushManager.push(app(), p.get("account").getAsString(), p.get("title").getAsString(), p.get("content").getAsString(), p.get("customContent").getAsString());
    }

    @Test
    public void aChatPushIsShownOnlyInTheBackgroundAndOpensTheChat() throws Exception {
        ChatFriendNewActivity chat = FriendChatTest.chatWithFriend(logInAs(OTHER_MOBILE), "张明医生");
        type(chat, R.id.m_message_et, "化验单出来了");
        click(chat, R.id.send_tv);
        waitFor("the push", () -> server.table("pushes").size() == 1);
        JsonObject p = server.table("pushes").get(0).getAsJsonObject();
        // The recipient logs in so the replayed push targets the current account.
        MainActivity main = logInAs(DOCTOR_MOBILE);

        inFront(true);
        assertTrue(push(p));
        // In the foreground the push posts no notification; in the background the same push posts
        // exactly one.
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
        inFront(false);
        assertTrue(push(p));
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        Notification n = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("李华医生", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("化验单出来了", n.extras.getString(Notification.EXTRA_TEXT));

        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The splash screen opened on the notification's saved intent goes on to start the chat
        // with the sender.
        Intent next = nextStarted(open(SplashActivity.class, shadowOf(n.contentIntent).getSavedIntent()));
        assertEquals(ChatFriendNewActivity.class.getName(), next.getComponent().getClassName());
        ChatFriendNewActivity opened = open(ChatFriendNewActivity.class, next);
        assertEquals("李华医生", text(opened, R.id.m_title_tv));
        waitFor("the message", () -> count(opened, R.id.recyclerView) == 1);
        assertTrue(bubble(opened, 0).contains("化验单出来了"));
    }

    @Test
    public void aRepeatLoginPushLogsTheUserOut() throws Exception {
        MainActivity main = logIn();
        long settled = System.currentTimeMillis() + 1500;
        // Waits 1.5 s of wall-clock time so the main screen's startup loads finish before the
        // logout.
        waitFor("the main screen's loads", () -> System.currentTimeMillis() > settled);
        inFront(true);
        assertTrue(XGPushManager.push(app(), "1001-" + DOCTOR_MOBILE, "下线通知", "您的账号已在其他设备登录", "{\"type\":\"10\"}"));
        assertFalse(AccountInfo.getInstance().isExist());
        assertTrue(Api.token == null || Api.token.isEmpty());
        // After the push, the saved account and the token are cleared and the login screen is
        // started.
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // With no account left, the same push is no longer accepted.
        assertFalse(XGPushManager.push(app(), "1001-" + DOCTOR_MOBILE, "下线通知", "您的账号已在其他设备登录", "{\"type\":\"10\"}"));
    }
}
