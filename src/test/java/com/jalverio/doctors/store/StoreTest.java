/*
 * Helpers for the store tests, run under Robolectric. Navigation reads the next intent the screen
 * started and opens the matching activity. Clicks on views and dialogs are followed by idling the
 * main looper, so the handlers and anything they post have run before the test checks the result.
 * List rows and texts are polled through the inherited waitFor until they reach the expected
 * value. Rows can also be read back from the test server's tables.
 */
package com.jalverio.doctors.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalverio.doctors.AppTest;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.store.GoodsDetailsActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the store tests. */
public abstract class StoreTest extends AppTest {

    /** The next screen opened (a system permission request, e.g. the store's location, is passed over). */
    static <T extends Activity> T go(Activity from, Class<T> expected) {
        Intent[] next = new Intent[1];
        // The intent is held in a one-slot array so the lambda can store it. Intents without a
        // component are consumed and dropped, and polling goes on until an intent naming an
        // activity arrives.
        waitFor("a screen opened from " + from.getClass().getSimpleName(), () -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && i.getComponent() != null) next[0] = i;
            return next[0] != null;
        });
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return open(expected, next[0]);
    }

    static Dialog dialog() {
        // Idling first runs any pending callbacks, so a dialog shown by posted work is already the
        // latest one.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the first child view (or its descendants) showing this text. */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View v, String text) {
        // Depth-first search that matches the whole text exactly. The first match in child order
        // wins, and the root is checked too.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static void waitRows(Activity a, int id, int n) {
        // The view is looked up on every poll because it may not exist yet.
        waitFor(n + " rows", () -> a.findViewById(id) != null && n(a.findViewById(id)) == n);
    }

    static void waitRows(View root, int id, int n) {
        waitFor(n + " rows", () -> n(root.findViewById(id)) == n);
    }

    static int n(View l) {
        android.widget.Adapter a = ((AdapterView<?>) l).getAdapter();
        // -1 when no adapter is set, so waiting for 0 rows is only met once an adapter reports an
        // empty list.
        return a == null ? -1 : a.getCount();
    }

    /** The row view of a list, laid out as the user sees it. */
    static View row(AdapterView<?> l, int i) {
        // With a null convertView, the adapter inflates and binds a fresh row on every call.
        return l.getAdapter().getView(i, null, l);
    }

    static void pick(AdapterView<?> l, int i) {
        // The position is passed as both the position and the row id.
        l.performItemClick(row(l, i), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitText(Activity a, int id, String s) {
        waitFor(s, () -> s.equals(text(a, id)));
    }

    List<JsonObject> rows(String table, String k, String v) {
        List<JsonObject> l = new ArrayList<>();
        // String.valueOf turns a missing key into "null", so passing v = "null" matches rows that
        // lack k. A key whose value is not a primitive makes getAsString throw.
        for (com.google.gson.JsonElement e : server.table(table)) if (v.equals(String.valueOf(e.getAsJsonObject().get(k) == null ? null : e.getAsJsonObject().get(k).getAsString()))) l.add(e.getAsJsonObject());
        return l;
    }

    /** The row added last to a table of the server. */
    JsonObject newest(String table) {
        JsonArray a = server.table(table);
        // On an empty table, a.size() - 1 is -1 and get throws.
        return a.get(a.size() - 1).getAsJsonObject();
    }

    /** The product page as the goods lists open it (extra productId), once its details have arrived. */
    static GoodsDetailsActivity goods(String productId) {
        GoodsDetailsActivity g = open(GoodsDetailsActivity.class, new Intent().putExtra("productId", productId));
        // The title stays empty until the product details have been bound, so the wait ends only
        // after they arrive.
        waitFor("the product", () -> !text(g, R.id.m_title_tv).isEmpty());
        return g;
    }
}
