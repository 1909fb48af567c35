package com.jalverio.doctors.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalverio.doctors.AppTest;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.fragment.MineFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

/** Helpers of the mine and Q&A tests: start logged out, open the mine tab, answer dialogs, permissions and results. */
public abstract class MineBase extends AppTest {

    /** What the server answers at the address. */
    public static byte[] fetch(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Logs in and opens the mine tab, once its five requests have been answered. */
    public static MainActivity mineTab() {
        MainActivity main = logIn();
        click(main, R.id.mine_ll);
        waitFor("the mine tab", () -> mine(main) != null && shown(main, R.id.m_name_iv).equals("张明医生")
                && shown(main, R.id.money).startsWith("¥") && shown(main, R.id.parent_name).equals("李华"));
        requestsAnswered();
        if (shadowOf(main).getLastRequestedPermission() != null) answer(main, false);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    /** The mine tab's own views (other tabs stay in the same window). */
    public static View mine(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) return f.getView();
        return null;
    }

    public static void tap(MainActivity main, int id) {
        mine(main).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String shown(MainActivity main, int id) {
        return ((TextView) mine(main).findViewById(id)).getText().toString();
    }

    /** Like follow, keeping the screen's controller so that the test can take the user away and back. */
    public static <T extends Activity> ActivityController<T> followC(Activity from, Class<T> expected) {
        Intent next = nextStarted(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** Lets the answers of requests still under way arrive. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) waitFor("", () -> true);
    }

    /** Taps the positive button of the dialog on screen. */
    public static void confirm() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.positive) != null) {
                shown.get(i).findViewById(R.id.positive).performClick();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user answers the permission dialog the activity opened last, as the system hands the answer back. */
    public static void answer(Activity a, boolean allow) {
        ShadowActivity.PermissionsRequest q = shadowOf(a).getLastRequestedPermission();
        ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());
        if (allow) app.grantPermissions(q.requestedPermissions);
        else app.denyPermissions(q.requestedPermissions);
        while (shadowOf(a).getNextStartedActivity() != null) ;
        int[] results = new int[q.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", q.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        ReflectionHelpers.callInstanceMethod(Activity.class, a, "dispatchActivityResult", ClassParameter.from(String.class, "@android:requestPermissions:"),
                ClassParameter.from(int.class, q.requestCode), ClassParameter.from(int.class, Activity.RESULT_OK),
                ClassParameter.from(Intent.class, data), ClassParameter.from(String.class, "test"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void allow(Activity a) {
        answer(a, true);
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    public static void returnTo(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i of the list as the list lays it out. */
    public static View rowView(Activity a, int list, int i) {
        ListView l = a.findViewById(list);
        shadowOf(l).populateItems();
        return l.getChildAt(i);
    }

    public static String row(Activity a, int list, int i, int id) {
        View r = rowView(a, list, i);
        return r == null ? null : ((TextView) r.findViewById(id)).getText().toString();
    }

    /** The server's record whose key has this value. */
    public static JsonObject record(JsonArray table, String key, String value) {
        for (JsonElement e : table) if (value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        return null;
    }
}
