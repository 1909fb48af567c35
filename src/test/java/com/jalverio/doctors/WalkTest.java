package com.jalverio.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.jalverio.doctors.activity.home.LoginActivity;
import com.jalverio.doctors.activity.home.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.URI;

/**
 * The way in from the start, by touch, on a phone of 360 by 740 dp: on each screen every control that the code listens
 * to has a size, lies on the screen (or in a list or scroll view that brings it there) and takes the touch aimed at it.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalkTest extends AppTest {
    private static String sharedServer;

    /** Native graphics run in a sandbox of their own, whose server stand-in listens on the next port. */
    @BeforeClass
    public static void ownServer() {
        sharedServer = System.getProperty("doctors.server");
        URI shared = URI.create(sharedServer);
        System.setProperty("doctors.server", "http://" + shared.getHost() + ":" + (shared.getPort() + 1) + "/");
    }

    @AfterClass
    public static void backToSharedServer() {
        System.setProperty("doctors.server", sharedServer);
    }

    @Test
    public void signInAndEachTabAreUsableByTouch() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        controlsUsable(login);
        type(login, R.id.mobile_et, DOCTOR_MOBILE);
        type(login, R.id.password_et, PASSWORD);
        touch(login, R.id.login_btn);
        MainActivity main = follow(login, MainActivity.class);
        int[] tabs = {R.id.company_ll, R.id.message_ll, R.id.cart_ll, R.id.shop_ll, R.id.mine_ll};
        for (int tab : tabs) {
            touch(main, tab);
            requestsAnswered();
            controlsUsable(main);
        }
    }

    /** Touches the middle of the view as a finger would: the touch goes to whatever the screen shows there. */
    static void touch(Activity a, int id) {
        int[] at = new int[2];
        View v = a.findViewById(id);
        v.getLocationOnScreen(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void controlsUsable(Activity a) {
        View root = a.getWindow().getDecorView();
        check(root, root, a.getClass().getSimpleName());
    }

    private static void check(View root, View v, String screen) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.hasOnClickListeners()) {
            String name = screen + "/" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName());
            assertTrue(name + " has no size", v.getWidth() > 0 && v.getHeight() > 0);
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            int x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
            Rect shown = new Rect();
            boolean onScreen = v.getGlobalVisibleRect(shown) && shown.contains(x, y);
            assertTrue(name + " is off the screen", onScreen || scrolled(v));
            if (onScreen) assertEquals(name + " does not take its touch", v, listener(hit(root, x, y)));
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) check(root, ((ViewGroup) v).getChildAt(i), screen);
    }

    private static boolean scrolled(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent())
            if (p instanceof ScrollView || p instanceof AbsListView || p instanceof android.support.v7.widget.RecyclerView) return true;
        return false;
    }

    /** The topmost shown view under the point, as touch dispatch finds it. */
    private static View hit(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
        if (v instanceof ViewGroup)
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View h = hit(((ViewGroup) v).getChildAt(i), x, y);
                if (h != null) return h;
            }
        return v;
    }

    private static View listener(View v) {
        while (v != null && !v.hasOnClickListeners() && !v.isClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v;
    }
}
