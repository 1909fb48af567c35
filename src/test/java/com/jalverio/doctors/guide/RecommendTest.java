/*
 * Drives the recommendations tab through its label tabs. Tab 0 is the feed of acts, and tabs 1 and
 * 2 are label pages whose rows open details, start shares or show tracks. A share goes either to
 * WeChat, where the server tracks it with status 1 and the feed gains an entry, or to a patient
 * through SharePatientActivity. The last test rebuilds the fragment and destroys the activity
 * while requests are still out, to check that the labels are not duplicated and that late replies
 * are tolerated.
 */
package com.jalverio.doctors.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.GuideDetailsActivity;
import com.jalverio.doctors.activity.RecommendDetailActivity;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.patient.SharePatientActivity;
import com.jalverio.doctors.fragment.GuideFragment;
import com.personal.baseutils.Api;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The recommendations tab: label pages (RecommendFragment), the feed (DynamicFragment), sharing and tracking from a row. */
public class RecommendTest extends GuideTest {

    @Test
    public void browseLabelsAndOpenARecommendation() {
        GuideFragment g = guide(logIn());
        TabLayout tab = g.getView().findViewById(R.id.tab);
        assertEquals("动态", tab.getTabAt(0).getText());
        assertEquals("母婴健康", tab.getTabAt(1).getText());
        assertEquals("慢病管理", tab.getTabAt(2).getText());
        ListView lv = page(g, 1, 2);
        assertEquals("新生儿护理课堂", text(row(lv, 0), R.id.m_title_tv));
        // Track visibility is set per row: the first row hides it and the second shows it.
        assertEquals(View.GONE, row(lv, 0).findViewById(R.id.m_track_tv).getVisibility());
        assertEquals("孕期营养指南", text(row(lv, 1), R.id.m_title_tv));
        assertEquals(View.VISIBLE, row(lv, 1).findViewById(R.id.m_track_tv).getVisibility());
        lv.performItemClick(row(lv, 0), 0, 0);
        RecommendDetailActivity d = follow(g.getActivity(), RecommendDetailActivity.class);
        waitFor("the detail", () -> text(d, R.id.title).equals("新生儿护理课堂"));
        // The tapped row's shareId is passed on as the extra; 3103 belongs to the first row of
        // that label page.
        assertEquals("3103", d.getIntent().getStringExtra("shareId"));
        // The second label page holds one row; its list's direct parent is a PtrFrameLayout, which
        // is used below.
        ListView chronic = page(g, 2, 1);

        // The session has ended elsewhere: the refusal is shown and the list stops refreshing.
        Api.token = "ended";
        PtrFrameLayout ptr = (PtrFrameLayout) chronic.getParent();
        ptr.autoRefresh();
        // Both conditions must hold: the toast alone would pass even if the refresh never stopped.
        waitFor("the refusal", () -> "亲，您还没有登录!".equals(lastToast()) && !ptr.isRefreshing());
    }

    @Test
    public void browseTheFeed() {
        GuideFragment g = guide(logIn());
        ListView lv = page(g, 0, 4);
        assertEquals("王芳 成功支付“孕期营养指南”", text(row(lv, 0), R.id.text));
        assertEquals("王芳 浏览了您的“孕期营养指南”", text(row(lv, 2), R.id.text));
        lv.performItemClick(row(lv, 0), 0, 0);
        // Tapping a feed entry starts a screen with that entry's shareId; only the intent is
        // checked.
        assertEquals("3101", nextStarted(g.getActivity()).getStringExtra("shareId"));
    }

    @Test
    public void shareOutsideTheAppIsRecorded() {
        GuideFragment g = guide(logIn());
        ListView lv = page(g, 1, 2);
        row(lv, 0).findViewById(R.id.m_share_tv).performClick();
        // Sharing first asks for storage permission, which allow grants, before the share sheet
        // appears.
        allow(g.getActivity());
        shareTo(1);
        waitFor("the share result", () -> "微信分享成功了".equals(lastToast()));
        // The WeChat share of 3103 creates a startkit, whose startId keys the track record.
        String startId = startkit("3103");
        waitFor("the share recorded", () -> track(startId, "分享内容成功") != null);
        assertEquals("1", track(startId, "分享内容成功").get("startStatus").getAsString());
        // The feed grows from four entries to five after the share.
        page(g, 0, 5);
    }

    @Test
    public void shareToAPatientInTheApp() {
        GuideFragment g = guide(logIn());
        ListView lv = page(g, 1, 2);
        row(lv, 1).findViewById(R.id.m_share_tv).performClick();
        allow(g.getActivity());
        shareTo(0);
        Intent next = nextStarted(g.getActivity());
        assertEquals(SharePatientActivity.class.getName(), next.getComponent().getClassName());
        // The share payload travels as JSON text in the extra and must carry startId 4001.
        assertTrue(next.getStringExtra("text").contains("\"startId\":\"4001\""));
        SharePatientActivity s = open(SharePatientActivity.class, next);
        Fragment[] f = new Fragment[1];
        // This pager's id is R.id.viewPager, not the guide's viewpager, so the tag differs; the
        // wait ends once the first page's list holds at least one patient.
        waitFor("the patients", () -> (f[0] = s.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0")) != null
                && ((ListView) f[0].getView().findViewById(R.id.list)).getAdapter().getCount() > 0);
        ListView patients = f[0].getView().findViewById(R.id.list);
        row(patients, 0).performClick();
        // Selecting one patient updates the count in brackets on the confirm label.
        assertEquals("确定(1)", text(s, R.id.m_right_tv));
        click(s, R.id.m_right_tv);
        waitFor("the share recorded", () -> s.isFinishing());
        assertEquals("分享内容成功", lastToast());
        // The in-app share is tracked under startId 4001 with status 1, the same status as a
        // WeChat share.
        assertEquals("1", track("4001", "分享内容成功").get("startStatus").getAsString());
    }

    @Test
    public void seeWhoActedOnASharedItem() {
        GuideFragment g = guide(logIn());
        ListView lv = page(g, 1, 2);
        row(lv, 1).findViewById(R.id.m_track_tv).performClick();
        GuideDetailsActivity d = follow(g.getActivity(), GuideDetailsActivity.class);
        assertEquals("孕期营养指南", text(d, R.id.m_name_tv));
        ListView tracks = d.findViewById(R.id.m_track_lv);
        waitFor("the tracks", () -> tracks.getAdapter().getCount() == 4);
        // The act order is fixed: the payment row comes first and the share row last.
        assertEquals("支付", text(row(tracks, 0), R.id.m_infos_tv));
        assertEquals("分享", text(row(tracks, 3), R.id.m_infos_tv));
    }

    @Test
    public void labelTabsComeOnceWhenTheTabIsRebuiltAndLeavingBeforeThemIsSafe() {
        MainActivity first = logIn();
        GuideFragment g = guide(first);
        // The tab's view is rebuilt: it asks for the labels again and shows each once.
        g.getFragmentManager().beginTransaction().detach(g).commitNow();
        g.getFragmentManager().beginTransaction().attach(g).commitNow();
        // Exactly three tabs after the reply means the new labels replaced the earlier ones
        // instead of being appended.
        requestsAnswered();
        assertEquals(3, ((TabLayout) g.getView().findViewById(R.id.tab)).getTabCount());

        // The user opens the tab and leaves the app before the labels answer.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, first.getIntent()).setup();
        click(main.get(), R.id.cart_ll);
        // The activity is destroyed before the reply is delivered, so the reply reaches a fragment
        // with no live activity; the test passes only if nothing throws.
        main.pause().stop().destroy();
        requestsAnswered();

        // The user shares a row and leaves before the share is registered.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class, first.getIntent()).setup();
        // A null parent is enough to inflate a fresh row; the share click starts a request that is
        // still pending when the activity is destroyed next.
        page(guide(again.get()), 1, 2).getAdapter().getView(0, null, null).findViewById(R.id.m_share_tv).performClick();
        again.pause().stop().destroy();
        requestsAnswered();
    }
}
