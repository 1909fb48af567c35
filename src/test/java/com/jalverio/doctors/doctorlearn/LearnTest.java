/*
 * Exercises the learning section: topic tabs and their article lists, search with history, reading
 * an article with its time recorded, and commenting with a star rating. learning logs in, opens
 * the section and waits for its topics and pending requests. page finds a topic's list inside the
 * pager, and search types a word and sends it with the keyboard search action. Checks compare the
 * screens with the server's learnSearchLogs, learnRecords and learnReviews tables.
 */
package com.jalverio.doctors.doctorlearn;

import static com.jalverio.doctors.classroom.Ui.rows;
import static com.jalverio.doctors.classroom.Ui.tap;
import static com.jalverio.doctors.classroom.Ui.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.doctorlearn.EssayDetailActivity;
import com.jalverio.doctors.activity.doctorlearn.LearnMainActivity;
import com.jalverio.doctors.activity.doctorlearn.SearchEssayActivity;
import com.jalverio.doctors.activity.doctorlearn.SearchEssayResultActivity;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.classroom.Base;
import com.jalverio.doctors.widget.StarBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** B1-B4: learning articles by topic, searching them, reading one (its time recorded), commenting and rating. */
public class LearnTest extends Base {

    static LearnMainActivity learning() {
        MainActivity main = logIn();
        // The workbench entry appears only after login finishes, so it is awaited before the
        // click.
        waitFor("the workbench", () -> main.findViewById(R.id.movements_ll) != null);
        click(main, R.id.movements_ll);
        LearnMainActivity learn = follow(main, LearnMainActivity.class);
        // Two topic tabs are expected before anything else is read.
        waitFor("the topics", () -> ((TabLayout) learn.findViewById(R.id.tabLayout)).getTabCount() == 2);
        requestsAnswered(); // the plan banner is shown before its flag answers, and opens the project that answer names
        return learn;
    }

    static View page(LearnMainActivity learn, int i) {
        ViewPager pager = learn.findViewById(R.id.viewPager);
        // Returns the pager child that is the view of tab i's fragment, or null while that view is
        // not attached. Callers therefore test for null before counting rows.
        for (int k = 0; k < pager.getChildCount(); k++) {
            View p = pager.getChildAt(k);
            if (pager.getAdapter() != null && ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView() == p) return p;
        }
        return null;
    }

    /** Opens the search results for a word typed and sent with the keyboard's search key. */
    static SearchEssayResultActivity search(LearnMainActivity learn, String word) {
        click(learn, R.id.m_search_iv);
        SearchEssayActivity s = follow(learn, SearchEssayActivity.class);
        type(s, R.id.m_edit_tv, word);
        ((TextView) s.findViewById(R.id.m_edit_tv)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return follow(s, SearchEssayResultActivity.class);
    }

    @Test
    public void browsesArticlesByTopicAndOpensOne() {
        LearnMainActivity learn = learning();
        assertEquals("孕产知识", ((TabLayout) learn.findViewById(R.id.tabLayout)).getTabAt(0).getText());
        waitFor("this month's plan", () -> learn.findViewById(R.id.learn_plan).getVisibility() == View.VISIBLE);
        // Three articles are expected in the first topic and one in the second.
        waitFor("the first topic's articles", () -> page(learn, 0) != null && rows(page(learn, 0), R.id.listView) == 3);
        ((TabLayout) learn.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitFor("the second topic's articles", () -> page(learn, 1) != null && rows(page(learn, 1), R.id.listView) == 1);
        tapRow(page(learn, 1), R.id.listView, 0);
        EssayDetailActivity essay = follow(learn, EssayDetailActivity.class);
        waitFor("the article", () -> "高血压患者的用药依从性".equals(text(essay, R.id.title)));
    }

    @Test
    public void searchesKeepsHistoryAndClearsIt() {
        LearnMainActivity learn = learning();
        SearchEssayResultActivity found = search(learn, "高血压");
        assertEquals("关于“高血压”的搜索结果", text(found, R.id.show_keywords));
        waitFor("the results", () -> rows(found, R.id.listView) == 2);
        // After this search the log table holds two entries, and the search screen below shows
        // them as two history chips.
        waitFor("the search kept", () -> server.table("learnSearchLogs").size() == 2);

        click(learn, R.id.m_search_iv);
        SearchEssayActivity s = follow(learn, SearchEssayActivity.class);
        ViewGroup chips = s.findViewById(R.id.flowLayout);
        waitFor("the history", () -> chips.getChildCount() == 2);
        tap(chips, "黄疸");
        SearchEssayResultActivity again = follow(s, SearchEssayResultActivity.class);
        waitFor("the results", () -> rows(again, R.id.listView) == 1);

        click(s, R.id.delete);
        // Clearing the history asks for confirmation, and this taps its 确定 button.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor("the history cleared", () -> chips.getChildCount() == 0);
        assertEquals(0, server.table("learnSearchLogs").size());
        ((TextView) s.findViewById(R.id.m_edit_tv)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", lastToast());
    }

    @Test
    public void readsAnArticleAndTheServerRecordsTheTime() {
        SearchEssayResultActivity found = search(learning(), "黄疸");
        waitFor("the results", () -> rows(found, R.id.listView) == 1);
        tapRow(found, R.id.listView, 0);
        ActivityController<EssayDetailActivity> c = Robolectric.buildActivity(EssayDetailActivity.class, nextStarted(found)).setup();
        EssayDetailActivity essay = c.get();
        waitFor("the article", () -> "新生儿黄疸的家庭观察".equals(text(essay, R.id.title)));
        assertEquals("作者：李华", text(essay, R.id.writer));
        assertEquals(1, ((ViewGroup) essay.findViewById(R.id.content)).getChildCount());
        // Runs 30 seconds of simulated time before the activity is paused, stopped and destroyed.
        // The record then has a secondsSum of at least 30.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        c.pause().stop().destroy();
        // The new record is the fifth row, index 4, so four rows exist before it; it names the
        // article and the logged-in doctor.
        waitFor("the reading time", () -> server.table("learnRecords").size() == 5);
        JsonObject r = server.table("learnRecords").get(4).getAsJsonObject();
        assertEquals("A303", r.get("articleId").getAsString());
        assertEquals("1001", r.get("doctorId").getAsString());
        assertTrue(r.get("secondsSum").getAsInt() >= 30);
    }

    @Test
    public void commentsAndRatesThenSeesTheComment() {
        LearnMainActivity learn = learning();
        waitFor("the first topic's articles", () -> page(learn, 0) != null && rows(page(learn, 0), R.id.listView) == 3);
        tapRow(page(learn, 0), R.id.listView, 2);
        EssayDetailActivity essay = follow(learn, EssayDetailActivity.class);
        // The third article starts with one comment, and sending with an empty box gives a toast
        // only.
        waitFor("the comments", () -> "1".equals(text(essay, R.id.number)));
        TextView box = essay.findViewById(R.id.editText);
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入评论内容", lastToast());

        type(essay, R.id.editText, "很实用，已推荐给患者");
        // The star bar is visible once text is typed, and four stars are set before sending.
        assertEquals(View.VISIBLE, essay.findViewById(R.id.m_star_bar).getVisibility());
        ((StarBar) essay.findViewById(R.id.m_star_bar)).setStarMark(4);
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // After the send, the count goes from 1 to 2, the list has two rows and the box is
        // emptied.
        waitFor("my comment", () -> "2".equals(text(essay, R.id.number)));
        assertEquals(View.VISIBLE, essay.findViewById(R.id.m_show_ll).getVisibility());
        assertEquals(2, rows(essay, R.id.listView));
        assertEquals("", text(essay, R.id.editText));
        JsonObject mine = null;
        // Takes the review whose doctorId is the logged-in doctor's; if several match, the last
        // one found wins. The score is stored as the string 4.
        for (JsonElement v : server.table("learnReviews")) if (v.getAsJsonObject().get("doctorId").getAsString().equals("1001")) mine = v.getAsJsonObject();
        assertEquals("4", mine.get("scores").getAsString());
        assertEquals("很实用，已推荐给患者", mine.get("content").getAsString());
    }
}
