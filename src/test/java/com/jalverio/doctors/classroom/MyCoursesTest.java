/*
 * Covers the lecturer's own courses: the workbench of lessons to give, the course form with its
 * label picker, price and time wheels, goods search and lesson sub-form, the list of submitted
 * courses with deletion, and a taught course's income and sign-ups. Robolectric records started
 * activities instead of running them, so screens that return a result are opened with open() and
 * their result is handed back to the form through the activity shadow. After the UI steps, tests
 * check the server's tables, finding courses by name through course() and their lessons by
 * courseId through lessonsOf().
 */
package com.jalverio.doctors.classroom;

import static com.jalverio.doctors.classroom.Ui.rows;
import static com.jalverio.doctors.classroom.Ui.tap;
import static com.jalverio.doctors.classroom.Ui.tapIn;
import static com.jalverio.doctors.classroom.Ui.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.classroom.ClassroomActivity;
import com.jalverio.doctors.activity.classroom.CourseTagActivity;
import com.jalverio.doctors.activity.classroom.CreateCourseActivity;
import com.jalverio.doctors.activity.classroom.CreateSeriesActivity;
import com.jalverio.doctors.activity.classroom.LiveWorkSpaceActivity;
import com.jalverio.doctors.activity.classroom.MotherClassActivity;
import com.jalverio.doctors.activity.classroom.MyClassesActivity;
import com.jalverio.doctors.activity.classroom.MyCourseActivity;
import com.jalverio.doctors.activity.home.ProductListActivity;
import com.jalverio.doctors.activity.home.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A7, A9-A11: my broadcasts, creating a course, my submitted courses, reviewing a course I teach. */
public class MyCoursesTest extends Base {

    /**
     * The workbench is entered from the classroom's textView entry and is ready once it lists
     * three lessons to give.
     */
    static LiveWorkSpaceActivity workbench() {
        MotherClassActivity home = CourseListTest.classroom();
        click(home, R.id.textView);
        LiveWorkSpaceActivity work = follow(home, LiveWorkSpaceActivity.class);
        waitFor("my lessons to give", () -> rows(work, R.id.recyclerView) == 3);
        return work;
    }

    /** The form, opened from the workbench's start icon (kept as a controller: the goods picker comes back to it). */
    static ActivityController<CreateCourseActivity> form(LiveWorkSpaceActivity work) {
        // The intent that the start icon recorded builds a fresh controller, and setup takes it
        // through create, start and resume.
        click(work, R.id.m_right_iv);
        return Robolectric.buildActivity(CreateCourseActivity.class, nextStarted(work)).setup();
    }

    /** Confirms the wheel dialog the tap opened, keeping its first choice (the time picker: the current quarter hour). */
    static void pick(Activity a, int id) {
        click(a, id);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_myinfo_sure).performClick();
    }

    /** Picks a label in CourseTagActivity and hands it back to the form. */
    static void label(CreateCourseActivity form, String name) {
        // The request intent is kept so receiveResult can match it; the tag screen's result code
        // and intent are read from its shadow after the tap set them.
        click(form, R.id.addLabe_imageView);
        Intent ask = nextStarted(form);
        CourseTagActivity tags = open(CourseTagActivity.class, ask);
        waitFor("the labels", () -> rows(tags, R.id.recyclerView) == 3);
        tap(tags.getWindow().getDecorView(), name);
        shadowOf(form).receiveResult(ask, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
    }

    /**
     * Gathers the lessons whose courseId equals the course's, keeping the table's order, which the
     * several-lesson test relies on; course holds one element, as course() returns it.
     */
    static List<JsonObject> lessonsOf(JsonElement[] course, Iterable<JsonElement> series) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement x : series) if (x.getAsJsonObject().get("courseId").equals(course[0].getAsJsonObject().get("courseId"))) l.add(x.getAsJsonObject());
        return l;
    }

    /**
     * Returns the first course with that name wrapped in a one-element array, the shape
     * lessonsOf() takes, and throws when none matches.
     */
    static JsonElement[] course(Iterable<JsonElement> courses, String name) {
        for (JsonElement c : courses) if (c.getAsJsonObject().get("courseName").getAsString().equals(name)) return new JsonElement[]{c};
        throw new AssertionError("no course " + name);
    }

    @Test
    public void createsAPaidOneLessonCourseWithGoodsThenFindsItPending() {
        ActivityController<CreateCourseActivity> c = form(workbench());
        CreateCourseActivity form = c.get();
        assertEquals("添加课程", text(form, R.id.m_title_tv));
        type(form, R.id.courseName_editText, "家庭血压监测");
        label(form, "慢病管理");
        assertEquals("慢病管理", text(form, R.id.labe_textView));
        // The price wheel's first choice is 9.9元.
        pick(form, R.id.addPrice_imageView);
        assertEquals("9.9元", text(form, R.id.price_textView));

        // Searching 血码计 by the editor's search action opens a list with one product; tapping it
        // records an intent back to the form.
        click(form, R.id.addGoods_imageView);
        SearchActivity search = follow(form, SearchActivity.class);
        type(search, R.id.m_search_et, "血压计");
        ((TextView) search.findViewById(R.id.m_search_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ProductListActivity goods = follow(search, ProductListActivity.class);
        waitFor("the goods found", () -> rows(goods, R.id.m_goods_lv) == 1);
        tapRow(goods, R.id.m_goods_lv, 0);
        // That intent reaches the form through newIntent, so the controller runs pause and stop
        // before it and restart, start and resume after it, as a screen brought back to the front
        // would; the form then shows one goods cell.
        c.pause().stop();
        c.newIntent(nextStarted(goods));
        c.restart().start().resume();
        assertEquals(1, rows(form, R.id.goods_gridView));

        pick(form, R.id.startTime_layout);
        // The duration wheel's first choice is 60 minutes.
        pick(form, R.id.duration_layout);
        assertEquals("60分钟", text(form, R.id.duration_textView));
        // Submitting toasts 上传成功！ and opens the submitted-courses screen.
        click(form, R.id.button);
        MyClassesActivity mine = follow(form, MyClassesActivity.class);
        assertEquals("上传成功！", lastToast());

        JsonElement[] made = course(server.table("courses"), "家庭血压监测");
        JsonObject k = made[0].getAsJsonObject();
        // The new course is pending, courseStatus "0", with price 9.9 and the discount string as
        // stored; a one-lesson course gets one courseSeries row named after the course, with
        // product 7001 and 60 minutes.
        assertEquals("0", k.get("courseStatus").getAsString());
        assertEquals("9.9", k.get("coursePrice").getAsString());
        assertEquals("20-1.9,10-3.9,5-5.9", k.get("coursePriceDiscount").getAsString());
        List<JsonObject> lessons = lessonsOf(made, server.table("courseSeries"));
        assertEquals(1, lessons.size());
        assertEquals("家庭血压监测", lessons.get(0).get("seriesName").getAsString());
        assertEquals("7001", lessons.get(0).get("productIds").getAsString());
        assertEquals("60", lessons.get(0).get("minutes").getAsString());

        // The pending tab now holds two rows: this course and the pending one that the deletion
        // test finds.
        waitFor("my pending courses", () -> rows(mine, R.id.listview) == 2);
        assertEquals("审核中", ((TabLayout) mine.findViewById(R.id.tabLayout)).getTabAt(0).getText());
    }

    @Test
    public void createsAFreeCourseOfSeveralLessonsInTheOrderAdded() {
        CreateCourseActivity form = form(workbench()).get();
        type(form, R.id.courseName_editText, "儿童哮喘系列");
        label(form, "儿童健康");
        // Choosing several lessons shows the series layout, where lessons are added one at a time.
        click(form, R.id.more_radilButton);
        assertEquals(View.VISIBLE, form.findViewById(R.id.series_layout).getVisibility());
        // Each lesson is added by opening the sub-form, filling it, submitting and handing its
        // result back to the form; the loop's order is the order expected in the table.
        for (String name : new String[]{"哮喘的识别", "吸入剂的用法"}) {
            click(form, R.id.addSeries_imageView);
            Intent ask = nextStarted(form);
            CreateSeriesActivity lesson = open(CreateSeriesActivity.class, ask);
            type(lesson, R.id.seriesName_editText, name);
            pick(lesson, R.id.startTime_layout);
            pick(lesson, R.id.duration_layout);
            click(lesson, R.id.button);
            shadowOf(form).receiveResult(ask, shadowOf(lesson).getResultCode(), shadowOf(lesson).getResultIntent());
        }
        assertEquals(2, rows(form, R.id.recyclerView));
        click(form, R.id.button);
        follow(form, MyClassesActivity.class);

        JsonElement[] made = course(server.table("courses"), "儿童哮喘系列");
        // A free course is stored with no coursePrice field at all.
        assertNull(made[0].getAsJsonObject().get("coursePrice"));
        List<JsonObject> lessons = lessonsOf(made, server.table("courseSeries"));
        assertEquals(2, lessons.size());
        assertEquals("哮喘的识别", lessons.get(0).get("seriesName").getAsString());
        assertEquals("吸入剂的用法", lessons.get(1).get("seriesName").getAsString());
    }

    @Test
    public void tracksMyCoursesAndDeletesAPendingOne() {
        MotherClassActivity home = CourseListTest.classroom();
        click(home, R.id.my_class_ll);
        MyClassesActivity mine = follow(home, MyClassesActivity.class);
        // Row 0 is built through the adapter so its status text and delete button can be used
        // without layout.
        waitFor("my pending course", () -> rows(mine, R.id.listview) == 1);
        ListView pending = mine.findViewById(R.id.listview);
        View row = pending.getAdapter().getView(0, null, pending);
        assertEquals("审核中", ((android.widget.TextView) row.findViewById(R.id.status_textView)).getText().toString());
        // Deleting needs confirmation; after the 删除成功! toast the list is empty and neither courses
        // nor courseSeries keeps a row with courseId C104.
        row.findViewById(R.id.delete_layout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.getWindow().getDecorView(), "确定");
        waitFor("the deletion", () -> "删除成功!".equals(lastToast()));
        waitFor("an empty list", () -> rows(mine, R.id.listview) == 0);
        for (JsonElement c : server.table("courses")) assertEquals(false, c.getAsJsonObject().get("courseId").getAsString().equals("C104"));
        for (JsonElement x : server.table("courseSeries")) assertEquals(false, x.getAsJsonObject().get("courseId").getAsString().equals("C104"));

        ((TabLayout) mine.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The second tab's page lists the approved course, whose row hides change_layout.
        View passed = ((android.support.v4.view.ViewPager) mine.findViewById(R.id.viewPager)).getChildAt(1);
        waitFor("my approved course", () -> rows(passed, R.id.listview) == 1);
        ListView l = passed.findViewById(R.id.listview);
        assertEquals(View.GONE, l.getAdapter().getView(0, null, l).findViewById(R.id.change_layout).getVisibility());
    }

    @Test
    public void theMyCourseScreensNotStartedTabShowsMyApprovedCourse() {
        MotherClassActivity home = CourseListTest.classroom();
        // ClassroomActivity started in MY_COURSE mode shows 未开始 as its second tab.
        ClassroomActivity.start(home, ClassroomActivity.MY_COURSE);
        ClassroomActivity mine = follow(home, ClassroomActivity.class);
        assertEquals("未开始", ((TabLayout) mine.findViewById(R.id.tabLayout)).getTabAt(1).getText());
        ((TabLayout) mine.findViewById(R.id.tabLayout)).getTabAt(1).select();
        View waiting = ((android.support.v4.view.ViewPager) mine.findViewById(R.id.viewPager)).getChildAt(1);
        // Two rows: a header at position 0 and the approved course at 1.
        waitFor("my approved course and the header", () -> rows(waiting, R.id.recyclerView) == 2);
        // The course was made in an earlier year: the row gives its start, in full.
        android.support.v7.widget.RecyclerView list = waiting.findViewById(R.id.recyclerView);
        // Row 1 is created and bound through the adapter directly, so its time text can be read
        // without laying the list out; the text must match yyyy-MM-dd HH:mm.
        android.support.v7.widget.RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
        ((android.support.v7.widget.RecyclerView.Adapter) list.getAdapter()).bindViewHolder(row, 1);
        String time = ((android.widget.TextView) row.itemView.findViewById(R.id.time_textView)).getText().toString();
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }

    @Test
    public void reviewsACourseITeachItsLessonsIncomeAndSignUps() {
        LiveWorkSpaceActivity work = workbench();
        // tapIn lays the decor view out first, so the recycler has a view holder for row 0 whose
        // course layout opens MyCourseActivity.
        tapIn(work.getWindow().getDecorView(), R.id.recyclerView, 0, R.id.motherClassroom_layout);
        MyCourseActivity course = follow(work, MyCourseActivity.class);
        assertEquals("课程详情", text(course, R.id.m_title_tv));
        waitFor("the catalogue", () -> rows(course, R.id.recyclerView) == 2);
        ((TabLayout) course.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // The third tab's views are made after the tab is selected, so the wait first checks that
        // member exists.
        waitFor("the sign-ups", () -> course.findViewById(R.id.member) != null && "报名人数：2人".equals(text(course, R.id.member)));
        // 19.80 from the two sign-ups is 9.90 each, and the teacher's 13.86 is 70% of 19.80.
        waitFor("the income", () -> "报名收入：¥19.80".equals(text(course, R.id.total_money)) && "老师分成：¥13.86".equals(text(course, R.id.teacher_money)));
        assertEquals(2, rows(course, R.id.people_list));
    }

    @Test
    public void theFormsAskForWhatIsMissing() {
        CreateCourseActivity form = form(workbench()).get();
        // The form checks its fields in order: name first, then label.
        click(form, R.id.button);
        assertEquals("请输入课程名称!", lastToast());
        click(form, R.id.more_radilButton);
        // Adding a lesson also needs a name first, and its message has no exclamation mark.
        click(form, R.id.addSeries_imageView);
        assertEquals("请输入课程名称", lastToast());
        type(form, R.id.courseName_editText, "儿童哮喘系列");
        click(form, R.id.button);
        assertEquals("请添加标签信息!", lastToast());

        click(form, R.id.addSeries_imageView);
        CreateSeriesActivity lesson = open(CreateSeriesActivity.class, nextStarted(form));
        // The lesson form checks name, then start time, then duration.
        click(lesson, R.id.button);
        assertEquals("请输入课时名称!", lastToast());
        type(lesson, R.id.seriesName_editText, "哮喘的识别");
        click(lesson, R.id.button);
        assertEquals("请选择开课时间!", lastToast());
        pick(lesson, R.id.startTime_layout);
        click(lesson, R.id.button);
        assertEquals("请设置课时时长!", lastToast());

        // Back on one lesson with a label set, submit still asks for a start time, reported only
        // once pending requests are answered; courses still has four rows, so nothing was saved.
        click(form, R.id.single_radioButton);
        label(form, "慢病管理");
        click(form, R.id.button);
        requestsAnswered();
        assertEquals("请选择开课时间!", lastToast());
        assertEquals(4, server.table("courses").size());
    }
}
