/*
 * Exercises the learning-plan screens: the monthly plan list, a plan's detail tabs (summary,
 * articles to read, articles read), and the ranking screen. Each test starts from
 * LearnTest.learning. The tab helper selects a detail tab and returns that tab's fragment view
 * once it exists. The second test reads one article long enough to count, then checks that the
 * read moves it between tabs and changes the summary and the rank.
 */
package com.jalverio.doctors.doctorlearn;

import static com.jalverio.doctors.classroom.Ui.rows;
import static com.jalverio.doctors.classroom.Ui.tapRow;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.doctorlearn.EssayDetailActivity;
import com.jalverio.doctors.activity.doctorlearn.LearnMainActivity;
import com.jalverio.doctors.activity.doctorlearn.LearnPlanActivity;
import com.jalverio.doctors.activity.doctorlearn.LearnPlanDetailActivity;
import com.jalverio.doctors.activity.doctorlearn.RankingDetailActivity;
import com.jalverio.doctors.classroom.Base;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;

/** B5-B7: my learning plans by month, following one (summary, articles to read and read), my ranking in it. */
public class LearnPlanTest extends Base {

    static View tab(LearnPlanDetailActivity plan, int i) {
        ((TabLayout) plan.findViewById(R.id.tabLayout)).getTabAt(i).select();
        // Selecting the tab alone does not return its page, so the fragment is taken from the
        // pager adapter. Its view is awaited because it is created after the select.
        Fragment f = ((FragmentPagerAdapter) ((ViewPager) plan.findViewById(R.id.viewPager)).getAdapter()).getItem(i);
        waitFor("tab " + i, () -> f.getView() != null);
        return f.getView();
    }

    @Test
    public void browsesMyPlansByMonthAndOpensOne() {
        LearnMainActivity learn = LearnTest.learning();
        click(learn, R.id.m_right_tv);
        LearnPlanActivity plans = follow(learn, LearnPlanActivity.class);
        // Two month rows are expected, and row 0 is the current month.
        waitFor("my plans", () -> rows(plans, R.id.listView) == 2);
        ListView months = plans.findViewById(R.id.listView);
        View thisMonth = months.getAdapter().getView(0, null, months);
        // The expected month comes from today's date, formatted yyyy-MM, so the check follows the
        // clock.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        assertEquals(month, ((android.widget.TextView) thisMonth.findViewById(R.id.month)).getText().toString());
        assertEquals(1, rows(thisMonth, R.id.project_lv));
        // Tapping the project starts the detail screen with a projectId extra. The started intent
        // is then built into a real activity by hand.
        tapRow(thisMonth, R.id.project_lv, 0);
        Intent open = nextStarted(plans);
        assertEquals("P401", open.getStringExtra("projectId"));
        LearnPlanDetailActivity plan = Robolectric.buildActivity(LearnPlanDetailActivity.class, open).setup().get();
        // The plan title is the month followed by the project name.
        assertEquals(month + "孕产专题学习", text(plan, R.id.m_title_tv));
    }

    @Test
    public void followsThisMonthsPlanReadsAnArticleAndSeesMyRanking() {
        LearnMainActivity learn = LearnTest.learning();
        waitFor("this month's plan", () -> learn.findViewById(R.id.learn_plan).getVisibility() == View.VISIBLE);
        click(learn, R.id.learn_plan);
        LearnPlanDetailActivity plan = follow(learn, LearnPlanDetailActivity.class);
        View survey = tab(plan, 0);
        // Before any reading, none of the three articles is read, and the ranking shows 3.
        waitFor("the summary", () -> "0/3".equals(((android.widget.TextView) survey.findViewById(R.id.number)).getText().toString()));
        assertEquals("3", ((android.widget.TextView) survey.findViewById(R.id.m_ranking_tv)).getText().toString());
        View toRead = tab(plan, 1);
        waitFor("the articles to read", () -> rows(toRead, R.id.listView) == 3);

        tapRow(toRead, R.id.listView, 0);
        org.robolectric.android.controller.ActivityController<EssayDetailActivity> essay =
                Robolectric.buildActivity(EssayDetailActivity.class, nextStarted(plan)).setup();
        waitFor("the article", () -> "孕期营养补充指南".equals(text(essay.get(), R.id.title)));
        // Runs 600 seconds of main-looper time so the reading timer passes before the article
        // screen is torn down, and teardown records the read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(600));
        essay.pause().stop().destroy();

        // Reading one article moves it from to-read (3 to 2) to read (1). The summary becomes 1/3
        // and the rank rises from 3 to 2.
        waitFor("the list of articles to read", () -> rows(toRead, R.id.listView) == 2);
        View read = tab(plan, 2);
        waitFor("the articles read", () -> rows(read, R.id.listView) == 1);
        View summary = tab(plan, 0);
        waitFor("the summary", () -> "1/3".equals(((android.widget.TextView) summary.findViewById(R.id.number)).getText().toString()));
        assertEquals("2", ((android.widget.TextView) summary.findViewById(R.id.m_ranking_tv)).getText().toString());

        click(plan, R.id.see);
        RankingDetailActivity ranking = follow(plan, RankingDetailActivity.class);
        waitFor("the ranking", () -> rows(ranking, R.id.listView) == 3);
        // The ranking screen lists three rows and shows rank 2 for the logged-in doctor.
        assertEquals("我的排名：第2名", text(ranking, R.id.m_my_ranking_tv));
    }
}
