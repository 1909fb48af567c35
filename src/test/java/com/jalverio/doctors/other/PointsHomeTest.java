/*
 * Checks the points home pages by adding their fragments to a bare FragmentActivity, since no
 * screen of the app launches them, and compares what they show with the test server's tables. The
 * native page's totals are checked against a sum over the "scores" table for user 1001. Its
 * packets and tasks are checked against the server's lists, and taps on totals, a packet or the
 * exchange button are followed to the screens they start. The web page is checked through the URL
 * it loads and by calling its JavaScript bridge directly.
 */
package com.jalverio.doctors.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.LogListActivity;
import com.jalverio.doctors.activity.home.LoginActivity;
import com.jalverio.doctors.activity.mine.UserinfoActivity;
import com.jalverio.doctors.activity.store.GoodsDetailsActivity;
import com.jalverio.doctors.activity.store.ScoreStoreActivity;
import com.jalverio.doctors.dialog.BagInfoDialog;
import com.jalverio.doctors.fragment.ScoreMainFragment;
import com.jalverio.doctors.fragment.ScoreMainNativeFragment;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.Global;
import com.jalverio.doctors.model.SaveCityInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.waterview.view.WaterView;
import com.jalverio.doctors.widget.X5WebView;
import com.personal.baseutils.Api;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/** The points home (native and web pages) and its score and contribution logs: nothing starts them, so the test hosts them. */
public class PointsHomeTest extends OtherTest {

    /**
     * Builds and fully sets up an empty FragmentActivity and adds f to its content view with an
     * immediate commit. It then idles, so the fragment's start-up requests and posted view work
     * run before the caller looks.
     */
    static FragmentActivity host(Fragment f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The native home once the doctor's totals have arrived. */
    FragmentActivity home() {
        // The wait below ends only when the score label shows the total summed from the server,
        // which means the page has finished loading. For example, score rows of 100 and 20 for
        // user 1001 give a label ending in 120.
        FragmentActivity a = host(new ScoreMainNativeFragment());
        waitFor("the totals", () -> ("积分:" + points()).equals(text(a, R.id.tvMyScore)));
        return a;
    }

    /**
     * Sums scoreChange over every "scores" row whose userId is 1001. The expected total therefore
     * follows whatever rows earlier steps of a test added.
     */
    int points() {
        int n = 0;
        for (JsonElement e : server.table("scores")) if ("1001".equals(e.getAsJsonObject().get("userId").getAsString())) n += e.getAsJsonObject().get("scoreChange").getAsInt();
        return n;
    }

    /**
     * Returns the row's tvInfo text, followed by a space and the tvDesc text when the row layout
     * has one. A record row gives "分享奖励 +20", while a note row without tvDesc gives its info text
     * alone.
     */
    static String row(Activity a, int i) {
        RecyclerView l = a.findViewById(R.id.rclvDetail);
        // A view holder at i exists only once the list has laid that position out, so it is waited
        // for.
        waitFor("row " + i, () -> l.findViewHolderForAdapterPosition(i) != null);
        View v = l.findViewHolderForAdapterPosition(i).itemView;
        TextView desc = v.findViewById(R.id.tvDesc);
        return ((TextView) v.findViewById(R.id.tvInfo)).getText() + (desc == null ? "" : " " + desc.getText());
    }

    @Test
    public void pickPacket() {
        FragmentActivity a = home();
        WaterView bag = a.findViewById(R.id.wtvScoreBag);
        RecyclerView tasks = a.findViewById(R.id.rclGetScore);
        // Both counts come from the server's fixtures, and the wait needs both lists filled.
        waitFor("the tasks and the packets", () -> tasks.getAdapter().getItemCount() == 2 && bag.getChildCount() == 2);
        assertEquals("贡献:5", text(a, R.id.tvMyContributions));
        assertEquals("完善信息", ((TextView) bag.getChildAt(0)).getText().toString());
        int before = points();
        // Pressing the first packet claims it. The test expects 30 points added, a score row with
        // the packet's description, the server's packet list down to one, and one bubble left.
        press(bag.getChildAt(0));
        waitFor("the packet's dialog", () -> ShadowDialog.getLatestDialog() instanceof BagInfoDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("30积分", ((TextView) d.findViewById(R.id.tvInfo)).getText().toString());
        assertEquals(before + 30, points());
        assertNotNull(record("scores", "changeDesc", "完善信息"));
        assertEquals(1, server.table("packets").size());
        assertEquals(1, bag.getChildCount());
        // The total label updates asynchronously, so it is waited for rather than asserted.
        waitFor("the new total", () -> ("积分:" + (before + 30)).equals(text(a, R.id.tvMyScore)));
        // The dialog's confirm button leads to the profile screen.
        press(d.findViewById(R.id.btnSure));
        assertEquals(UserinfoActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void webHome() throws Exception {
        // The city saved through AccountInfo becomes the store's province and city extras, as the
        // asserts on the store intent show.
        SaveCityInfo c = new SaveCityInfo();
        c.proviencr = "广东省";
        c.city = "深圳市";
        AccountInfo.getInstance().saveCityInfo(c);
        FragmentActivity a = host(new ScoreMainFragment());
        X5WebView web = a.findViewById(R.id.webview);
        // The page URL carries the session token and the user id as query parameters.
        assertEquals("https://integral.example/ld-home/#/home?token=" + Api.token + "&userId=1001", shadowOf(web).getLastLoadedUrl());
        // The page registers a JavaScript interface named "android". The test calls its
        // webloadManager method by reflection, passing JSON as the page script would, and
        // setAccessible lets the call work even when the declaring class is not public.
        Object page = shadowOf(web).getJavascriptInterface("android");
        Method m = page.getClass().getMethod("webloadManager", String.class);
        m.setAccessible(true);
        // Page code 1010 opens the points store with the saved province and city.
        m.invoke(page, "{\"pageCode\":1010}");
        Intent store = nextStarted(a);
        assertEquals(ScoreStoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("广东省", store.getStringExtra("provinceName"));
        assertEquals("深圳市", store.getStringExtra("cityName"));
        // Page code 1011 opens the goods details, with contentId passed on as productId.
        m.invoke(page, "{\"pageCode\":1011,\"contentId\":\"2001\"}");
        Intent goods = nextStarted(a);
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("2001", goods.getStringExtra("productId"));
    }

    @Test
    public void scoreAndContributionLogs() {
        FragmentActivity a = home();
        // Tapping the score total opens the log list, which follow picks up as the running
        // activity.
        click(a, R.id.tvMyScore);
        LogListActivity log = follow(a, LogListActivity.class);
        assertEquals("积分", text(log, R.id.m_title_tv));
        // The total count shows the same sum as the home label, without its prefix.
        assertEquals(String.valueOf(points()), text(log, R.id.tvTotalCount));
        RecyclerView l = log.findViewById(R.id.rclvDetail);
        // The log has five adapter items: position 1 is a note without a value, and positions 3
        // and 4 are records with their change.
        waitFor("the score log", () -> l.getAdapter().getItemCount() == 5);
        assertEquals("积分可在积分商城兑换商品", row(log, 1));
        assertEquals("分享奖励 +20", row(log, 3));
        assertEquals("注册奖励 +100", row(log, 4));
        // The same home activity then opens the contribution log, which is the same
        // LogListActivity with another title and total.
        click(a, R.id.tvMyContributions);
        LogListActivity c = follow(a, LogListActivity.class);
        assertEquals("贡献值", text(c, R.id.m_title_tv));
        assertEquals("5", text(c, R.id.tvTotalCount));
        RecyclerView cl = c.findViewById(R.id.rclvDetail);
        // The contribution log has four items, with a note at 1 and a record at 3.
        waitFor("the contribution log", () -> cl.getAdapter().getItemCount() == 4);
        assertEquals("贡献值记录您对社区的贡献", row(c, 1));
        assertEquals("分享文章 +5", row(c, 3));
    }

    @Test
    public void exchangeOpensPointsStore() {
        // The exchange button reads province and city from static Global fields. They are set here
        // and reset in finally even when an assert fails, so other tests see them empty.
        Global.province = "广东省";
        Global.city = "深圳市";
        try {
            FragmentActivity a = home();
            click(a, R.id.btnExchange);
            Intent i = nextStarted(a);
            assertEquals(ScoreStoreActivity.class.getName(), i.getComponent().getClassName());
            assertEquals("广东省", i.getStringExtra("provinceName"));
            assertEquals("深圳市", i.getStringExtra("cityName"));
        } finally {
            Global.province = "";
            Global.city = "";
        }
    }

    /** Without a session the web home loads nothing and sends the user to log in. */
    @Test
    public void webHomeWithoutSession() {
        // Clearing the token undoes the session the @Before step built.
        Api.token = null;
        FragmentActivity a = host(new ScoreMainFragment());
        // With no token the web view loads no URL at all.
        assertNull(shadowOf((X5WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // After the page sends the user to log in, no user id is stored.
        assertFalse(CommonUtils.haveUserId());
    }
}
