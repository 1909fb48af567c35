/*
 * Shared base of the workbench and patient tests, on top of AppTest. Each test starts with
 * freshApp(), which clears the static token, waits out the app start and empties Robolectric's
 * queue of started activities. The static helpers find fragments with a view, lay out lists to
 * reach their rows, search view trees for text, and click or confirm, idling the main looper after
 * each click. row(table, key, value) reads rows straight from the test server so the tests can
 * assert what was stored.
 */
package com.jalverio.doctors.patient;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalverio.doctors.AppTest;
import com.jalverio.doctors.R;

import com.personal.baseutils.Api;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the workbench and patient tests: fragments, list rows, dialogs, server rows. */
abstract class PatientTest extends AppTest {

    /** The app starts afresh in each test, but Api.token is a static the last test left: drop it and what it caused. */
    @Before
    public void freshApp() {
        Api.token = null;
        // The condition sleeps 200 ms and returns true, so the start's requests get that long
        // before the empty while loop drains every queued started-activity intent; later follow
        // and nextStarted calls then see only intents the test itself caused.
        waitFor("the start's requests", () -> {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return true;
        });
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    @After
    public void forgetToken() {
        Api.token = null;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        // A one-element array carries the result out of the lambda; the loop keeps overwriting it,
        // so with two matching fragments the later one in the manager's list wins.
        T[] f = (T[]) new Fragment[1];
        waitFor(type.getSimpleName(), () -> {
            for (Fragment x : a.getSupportFragmentManager().getFragments()) if (type.isInstance(x) && x.getView() != null) f[0] = (T) x;
            return f[0] != null;
        });
        return f[0];
    }

    /** The on-screen row of the list that shows text, once the list has laid it out. */
    static View row(AbsListView list, String text) {
        View[] r = new View[1];
        waitFor("a row showing " + text, () -> {
            // The list is measured 1080 wide and laid out at least 1920 tall on every poll, so it
            // creates its on-screen rows; a row beyond that height has no child view and the wait
            // times out.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1920));
            // The last matching child wins.
            for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) r[0] = list.getChildAt(i);
            return r[0] != null;
        });
        return r[0];
    }

    static void clickRow(AbsListView list, String text) {
        View v = row(list, text);
        // The position comes from the view itself, and idling the looper runs the click's posted
        // work before returning.
        list.performItemClick(v, list.getPositionForView(v), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shows(View v, String text) {
        // A substring match, and only the TextView's own visibility is checked, not its parents'.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** The view of v's tree that shows text (a swipe-menu button, a dialog button). */
    static View find(View v, String text) {
        // Unlike shows(), this needs the whole text to match and ignores visibility; it returns
        // the first match in depth-first order, or null.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static void tap(View v) {
        assertNotNull(v);
        v.performClick();
        // Idling runs what the click posted to the main thread, so the next assertion sees the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the ConfirmDialog on screen with its "是" button. */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        // The ConfirmDialog's "是" button has the id R.id.positive.
        tap(d.findViewById(R.id.positive));
    }

    JsonObject row(String table, String key, String value) {
        // A linear scan that returns the first match or null; rows without the key are skipped,
        // and values are compared as strings, so a numeric field matches its digits.
        for (int i = 0; i < server.table(table).size(); i++) {
            JsonObject o = server.table(table).get(i).getAsJsonObject();
            if (o.has(key) && value.equals(o.get(key).getAsString())) return o;
        }
        return null;
    }
}
