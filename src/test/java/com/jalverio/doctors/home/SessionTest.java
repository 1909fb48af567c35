/*
 * Checks what the app does around a session. The splash screen routes a push notification's
 * payload differently with and without a stored login and when the app is already running. Logging
 * out clears the token and the stored account, so the next start goes to login. An update offer
 * can be declined, is not shown again on the next start, and can then be downloaded from settings;
 * settings() reaches that screen through the "mine" tab for the last two tests.
 */
package com.jalverio.doctors.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.LoginActivity;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.home.SplashActivity;
import com.jalverio.doctors.activity.message.ChatFriendNewActivity;
import com.jalverio.doctors.activity.message.SystemMessageNewActivity;
import com.jalverio.doctors.activity.mine.SetActivity;
import com.jalverio.doctors.dialog.ShowUpdateDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.personal.baseutils.Api;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The session around the main screen: a push notification's screen, logging out, checking for an update. */
public class SessionTest extends HomeTest {

    static SetActivity settings(MainActivity main) {
        click(main, R.id.mine_ll);
        click(main, R.id.my_set);
        return follow(main, SetActivity.class);
    }

    @Test
    public void pushNotificationOpensItsScreen() {
        // The payload is JSON in the "custom_content" extra, and its "type" picks the screen.
        Intent push = new Intent().putExtra("custom_content", "{\"type\":\"8\"}");
        SplashActivity splash = open(SplashActivity.class, push);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // With no stored login the notification leads to login, marked as coming from the splash.
        assertEquals(LoginActivity.class.getName(), screen(next));
        assertEquals("splash", next.getStringExtra("from"));

        logIn();
        // Cleared so the next check proves the splash restores the token from the stored account.
        Api.token = null;
        splash = open(SplashActivity.class, push);
        // started MainActivity, then the notification's screen (the shadow hands the latest first)
        assertEquals(SystemMessageNewActivity.class.getName(), screen(shadowOf(splash).getNextStartedActivity()));
        // MainActivity is expected to start first, with the notification's screen on top of it.
        assertEquals(MainActivity.class.getName(), screen(shadowOf(splash).getNextStartedActivity()));
        assertEquals(AccountInfo.getInstance().loadAccount().token, Api.token);
        assertTrue(splash.isFinishing());

        // the app is already running: the notification's screen opens on top of it
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class,
                new Intent().putExtra("custom_content", "{\"type\":\"4\",\"hbUserId\":\"2001\",\"nickName\":\"王芳\"}"));
        // Set before setup so the splash already sees a task below it when it is created.
        shadowOf(c.get()).setIsTaskRoot(false);
        splash = c.setup().get();
        next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ChatFriendNewActivity.class.getName(), screen(next));
        // The chat screen gets the payload's hbUserId and nickName as its userId and name extras.
        assertEquals("2001", next.getStringExtra("userId"));
        assertEquals("王芳", next.getStringExtra("name"));
    }

    @Test
    public void logOutEndsTheSession() {
        MainActivity main = logIn();
        SetActivity set = settings(main);
        click(set, R.id.m_unlogin_tv);
        follow(set, LoginActivity.class);
        // Logging out clears the in-memory token and the stored account, and finishes the main
        // screen beneath.
        assertNull(Api.token);
        assertFalse(AccountInfo.getInstance().isExist());
        assertTrue(main.isFinishing());

        SplashActivity splash = open(SplashActivity.class, new Intent());
        // Runs whatever the splash posted within the next four seconds of looper time, so its
        // delayed start has happened before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(LoginActivity.class.getName(), screen(nextStarted(splash)));
    }

    @Test
    public void updateIsOfferedAndDownloaded() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = logIn();
        // The offer arrives some time after login, once the version check answers, and shows the
        // stub's release notes.
        waitFor("the update offer", () -> ShadowDialog.getLatestDialog() instanceof ShowUpdateDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("1. 优化患者管理\n2. 修复已知问题", ((android.widget.TextView) offer.findViewById(R.id.m_desc_tv)).getText().toString());
        offer.findViewById(R.id.m_cancle_tv).performClick();
        assertFalse(offer.isShowing());
        // declined today: the next start does not ask again
        open(MainActivity.class, new Intent());
        // Opening MainActivity again must not create a dialog, so the latest dialog is still the
        // declined one.
        assertSame(offer, ShadowDialog.getLatestDialog());

        SetActivity set = settings(main);
        click(set, R.id.m_check_rl);
        // The check from settings must open a second offer, distinct from the declined one.
        waitFor("the update offer", () -> ShadowDialog.getLatestDialog() != offer && ShadowDialog.getLatestDialog() instanceof ShowUpdateDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.m_upgrade_tv).performClick();
        // Pressing upgrade leaves a progress dialog as the latest one; the download is done when
        // it closes with progress at 100.
        ProgressDialog download = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitFor("the download", () -> !download.isShowing());
        assertEquals(100, download.getProgress());
    }
}
