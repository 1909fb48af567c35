/*
 * Shared steps for tests that open screens directly. Before each test a session is built through
 * the inherited log-in. The helpers then find fragments, wait for list rows, tap rows and views,
 * grant permission requests, return picked images, and look up rows on the test server. Most
 * helpers end by idling the main looper, so work the screen posted runs before the next assertion.
 * Tests call them in the order a user would act.
 */
package com.jalverio.doctors.other;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalverio.doctors.AppTest;
import com.personal.baseutils.Api;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.Predicate;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** Steps of the tests of screens nothing in the app starts: logged in, they are opened with the extras their code reads. */
public abstract class OtherTest extends AppTest {

    @Before
    public void loggedIn() {
        // Clearing the static token first makes logIn start from no session, even if an earlier
        // test left one set.
        Api.token = null;
        // The loop below drains every activity the log-in queued, idling between reads, so a later
        // nextStarted sees only starts the test itself caused.
        Activity main = logIn();
        while (shadowOf(main).getNextStartedActivity() != null) shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first fragment, in the fragment manager's order, that is of the given type and
     * that the predicate accepts. The cast is checked by isInstance before the predicate sees it.
     * When none matches, an AssertionError naming both classes is thrown.
     */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F page(FragmentActivity a, Class<F> type, Predicate<F> which) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && which.test((F) f)) return (F) f;
        throw new AssertionError("no " + type.getSimpleName() + " in " + a.getClass().getSimpleName());
    }

    /**
     * Finds the list by id under root and waits until its adapter is set and reports exactly count
     * rows. A list with more rows keeps waiting too, and a count of 0 waits for an empty adapter.
     */
    static AdapterView<?> rows(View root, int id, int count) {
        AdapterView<?> l = root.findViewById(id);
        waitFor(count + " rows", () -> l.getAdapter() != null && l.getAdapter().getCount() == count);
        return l;
    }

    /**
     * Clicks row i the way the list would, building the row view from the adapter and passing i as
     * both position and id, then runs the work the click posted.
     */
    static void tap(AdapterView<?> l, int i) {
        l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a view of a dialog or row, once the screen has drawn. */
    static void press(View v) {
        // Idling before the click lets pending layout and listener setup finish; idling after runs
        // what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user allows the permissions the screen last asked for. */
    static void allow(Activity a) {
        // Waits for a request to be recorded, then grants exactly the permissions it named and
        // delivers the result. The new int array is all zeros, which is PERMISSION_GRANTED for
        // every entry.
        waitFor("the permission request", () -> shadowOf(a).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest q = shadowOf(a).getLastRequestedPermission();
        // Granting on the application shadow makes later permission checks pass as well, not only
        // this callback.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(q.requestedPermissions);
        a.onRequestPermissionsResult(q.requestCode, q.requestedPermissions, new int[q.requestedPermissions.length]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The image picker the screen opened returns pictures saved on the device. */
    static void pick(Activity a, String... names) throws Exception {
        // The intent the screen started is taken first, because receiveResult must answer that
        // request.
        Intent asked = nextStarted(a);
        ArrayList<String> paths = new ArrayList<>();
        for (String n : names) {
            // Each name is a path under the external storage root, such as "DCIM/p1.png", and
            // parent folders are created so nested names work.
            File f = new File(Environment.getExternalStorageDirectory(), n);
            f.getParentFile().mkdirs();
            try (FileOutputStream o = new FileOutputStream(f)) {
                // A real 40 by 30 PNG is written so the screen can decode and upload it.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            paths.add(f.getPath());
        }
        // The paths go back under the selector's result key with RESULT_OK, in the order the names
        // were given.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans the named server table and returns the first row whose key field, read as a string,
     * equals value, or null when no row does.
     */
    JsonObject record(String table, String key, String value) {
        for (JsonElement e : server.table(table)) if (value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        return null;
    }
}
