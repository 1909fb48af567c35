/*
 * Shared steps for the recommendation-tab tests, built on AppTest's click, waitFor and server
 * helpers. A test logs in and passes the MainActivity to guide, which opens the tab and waits for
 * its three labels. Then page selects a label's page and waits for an exact row count, and row and
 * text read freshly built rows. shareTo drives the share sheet once a share has started, and allow
 * answers the storage permission prompt. track and startkit search the server's tables, so a test
 * can check what a share produced.
 */
package com.jalverio.doctors.guide;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalverio.doctors.AppTest;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.dialog.ShareDialog;
import com.jalverio.doctors.fragment.GuideFragment;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Steps the recommendation tests share: the tab, its pages and rows, the share sheet, what the server holds. */
abstract class GuideTest extends AppTest {

    /** The user lets the app store files. */
    @Before
    public void freshStart() {
        // Runs before every test in the subclasses, so screens that check storage access find it
        // granted from the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static GuideFragment guide(MainActivity main) {
        // cart_ll is the bottom button that shows GuideFragment; the fragment is then found by
        // type, and get() throws if none was added.
        click(main, R.id.cart_ll);
        GuideFragment g = (GuideFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GuideFragment).findFirst().get();
        TabLayout tab = g.getView().findViewById(R.id.tab);
        // The count reaches 3 only once the labels have arrived; returning earlier would let page
        // select a tab that does not exist yet.
        waitFor("the labels", () -> tab.getTabCount() == 3);
        return g;
    }

    static ListView page(GuideFragment g, int i, int rows) {
        ((TabLayout) g.getView().findViewById(R.id.tab)).getTabAt(i).select();
        // A one-element array lets the lambda store the fragment it finds, since a captured local
        // must be effectively final.
        Fragment[] f = new Fragment[1];
        // The tag has the "android:switcher:<pager id>:<position>" form that the support
        // FragmentPagerAdapter gives its pages, so page i is found only after the pager creates
        // it, and its view must exist before the list can be read.
        waitFor("page " + i, () -> (f[0] = g.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i)) != null
                && f[0].getView() != null);
        ListView lv = f[0].getView().findViewById(R.id.m_news_lv);
        // The wait is for the exact count, so a wrong expected number times out instead of reading
        // a half-loaded list.
        waitFor(rows + " rows", () -> lv.getAdapter().getCount() == rows);
        return lv;
    }

    static View row(ListView lv, int i) {
        // Asks the adapter for a new row view with no recycled view, so rows can be read whether
        // or not the list has laid them out.
        return lv.getAdapter().getView(i, null, lv);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps an entry of the share sheet that opened: 0 in the app, 1 WeChat. */
    static void shareTo(int entry) {
        // Both the type and isShowing are checked, because the latest dialog may be an older one
        // that is already closed.
        waitFor("the share sheet", () -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        GridView gv = ShadowDialog.getLatestDialog().findViewById(R.id.share_gv);
        // Passing the entry as both position and id makes the tap reach the sheet's item-click
        // listener the way a user's tap would.
        gv.performItemClick(gv.getAdapter().getView(entry, null, gv), entry, entry);
        waitFor("the sheet to close", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The server's record of an act on a share of mine, by its words. */
    JsonObject track(String startId, String act) {
        // Returns the first record whose startId and startAct both match, or null, so callers
        // waitFor a non-null result while the record is still on its way.
        for (JsonElement e : server.table("tracks")) {
            JsonObject o = e.getAsJsonObject();
            if (startId.equals(o.get("startId").getAsString()) && act.equals(o.get("startAct").getAsString())) return o;
        }
        return null;
    }

    String startkit(String shareId) {
        for (JsonElement e : server.table("startkits")) {
            JsonObject o = e.getAsJsonObject();
            // Only records with userId "1001" count; the startId returned is what track takes as
            // its first argument.
            if (shareId.equals(o.get("shareId").getAsString()) && "1001".equals(o.get("userId").getAsString())) return o.get("startId").getAsString();
        }
        return null;
    }

    /** The storage permission the share asks for is granted by the user. */
    static void allow(Activity a) {
        // The request comes after the share tap, so the helper waits until Robolectric has
        // recorded one.
        waitFor("the permission request", () -> shadowOf(a).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest p = shadowOf(a).getLastRequestedPermission();
        // new int[n] is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is answered as granted.
        a.onRequestPermissionsResult(p.requestCode, p.requestedPermissions, new int[p.requestedPermissions.length]);
    }
}
