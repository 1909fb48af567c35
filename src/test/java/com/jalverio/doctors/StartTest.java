/*
 * Runs the start twice in one test. The first splash leads to LoginActivity, and logging in leads
 * to MainActivity with the account and token saved. A second splash in the same process then goes
 * straight to MainActivity.
 */
package com.jalverio.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jalverio.doctors.activity.home.LoginActivity;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.home.SplashActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.personal.baseutils.Api;

import org.junit.Test;

import java.time.Duration;

/** The start: SplashActivity -> LoginActivity -> MainActivity, then a start with the saved account. */
public class StartTest extends AppTest {

    /**
     * Prints the screen reached, as a trace in the test output.
     */
    static void show(Activity a) {
        System.out.println("[start] screen: " + a.getClass().getSimpleName());
    }

    static Intent afterSplash() {
        SplashActivity splash = open(SplashActivity.class, new Intent());
        show(splash);
        // Advances the main looper's clock by four seconds so that work the splash posted for that
        // span runs, then waits for the screen it opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return nextStarted(splash);
    }

    @Test
    public void firstStartLogsInThenSavedAccountGoesStraightToMain() {
        Intent next = afterSplash();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        show(open(LoginActivity.class, next));

        MainActivity main = logIn();
        show(main);
        assertTrue(AccountInfo.getInstance().isExist());
        assertEquals(DOCTOR_MOBILE, AccountInfo.getInstance().loadAccount().mobile);
        assertFalse(Api.token.isEmpty());
        // refreshLayout may not be in the tree right away, so the test waits for it before
        // checking it is shown.
        waitFor("the workbench", () -> main.findViewById(R.id.refreshLayout) != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.refreshLayout).getVisibility());

        // The saved account is still present, so this time the splash must choose MainActivity.
        next = afterSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        show(open(MainActivity.class, next));
    }
}
