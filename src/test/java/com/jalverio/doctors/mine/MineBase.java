package com.jalverio.doctors.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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
import com.personal.baseutils.Api;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the mine and Q&A tests: start logged out, open the mine tab, answer dialogs, permissions and results. */
public abstract class MineBase extends AppTest {

    @Before
    public void loggedOut() {
        Api.token = null;
    }

    /** Logs in and opens the mine tab, once its five requests have been answered. */
    public static MainActivity mineTab() {
        MainActivity main = logIn();
        click(main, R.id.mine_ll);
        waitFor("the mine tab", () -> mine(main) != null && shown(main, R.id.m_name_iv).equals("张明医生")
                && shown(main, R.id.money).startsWith("¥") && shown(main, R.id.parent_name).equals("李华"));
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

    /** Taps the positive button of the dialog on screen. */
    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user allows the permissions the activity last asked for. */
    public static void allow(Activity a) {
        ShadowActivity.PermissionsRequest q = shadowOf(a).getLastRequestedPermission();
        System.out.println("DEBUG perm " + q.requestCode + " " + java.util.Arrays.toString(q.requestedPermissions) + " dialog " + ShadowDialog.getLatestDialog());
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(q.requestedPermissions);
        int[] granted = new int[q.requestedPermissions.length];
        a.onRequestPermissionsResult(q.requestCode, q.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idle();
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
