package com.jalverio.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalverio.doctors.activity.home.LoginActivity;
import com.jalverio.doctors.activity.home.MainActivity;
import com.personal.baseutils.Api;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import cn.finalteam.okhttpfinal.HttpRequest;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubs.server.Server;

/**
 * Base of the app's tests: the server stand-in runs in-process with its seeded data, and the app talks to it
 * through HttpRequestUtil, whose callbacks arrive on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String DOCTOR_MOBILE = "13800000001", PASSWORD = "123456";

    static {
        if (System.getProperty("doctors.server") == null) System.setProperty("doctors.server", "http://localhost:18099/");
    }

    protected Server server;

    @Before
    public void startServer() throws Exception {
        server = Server.start();
        server.reset();
        Api.token = null;
        // A new app starts with no EventBus subscribers: drop the screens of earlier tests.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // ButterKnife's guard against double taps is static; a tap whose re-enabling never ran must not block this test.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /** The app's requests still under way end in this test, not in the next one's app against the reset server. */
    @After
    public void finishRequests() {
        requestsAnswered();
    }

    /** Waits until every request the app has made is answered and its answer has reached the main looper. */
    public static void requestsAnswered() {
        Dispatcher d = ReflectionHelpers.<OkHttpClient>getStaticField(HttpRequest.class, "CLIENT").dispatcher();
        for (int i = 0; i < 3; i++) waitFor("the last requests", () -> d.runningCallsCount() + d.queuedCallsCount() == 0);
    }

    /** Runs the main looper until the condition holds: the server's answers reach the app there. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the activity opened, once it has opened one. */
    public static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitFor("a screen opened from " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the next screen the activity started, checking that it is the expected one. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = nextStarted(from);
        assertNotNull(intent.getComponent());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in on LoginActivity as the seeded doctor and returns the MainActivity it opens. */
    public static MainActivity logIn() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.mobile_et, DOCTOR_MOBILE);
        type(login, R.id.password_et, PASSWORD);
        click(login, R.id.login_btn);
        return follow(login, MainActivity.class);
    }
}
