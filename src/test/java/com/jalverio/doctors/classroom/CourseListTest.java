/*
 * Drives the classroom from a logged-in workbench and checks each way of finding a lesson against
 * fixed counts: six approved lessons, two under one label, four upcoming, one past and three
 * multi-lesson courses. The static classroom() helper is the entry that the live-room and
 * my-courses tests also start from. Every branch is opened from the same home screen, so each
 * click starts a new screen from home rather than from the one before. The multi-lesson branch
 * ends on a payment whose status screen reports failure.
 */
package com.jalverio.doctors.classroom;

import static com.jalverio.doctors.classroom.Ui.rows;
import static com.jalverio.doctors.classroom.Ui.tap;
import static com.jalverio.doctors.classroom.Ui.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.classroom.CourseSeriesDetailActivity;
import com.jalverio.doctors.activity.classroom.MotherClassActivity;
import com.jalverio.doctors.activity.classroom.PlayCourseActivity;
import com.jalverio.doctors.activity.classroom.SeriseCourseActivity;
import com.jalverio.doctors.activity.classroom.SeriseCourseDetail;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.store.PayStatusActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A1: finding a course from the workbench's classroom entry: all lessons, by label, upcoming, past, multi-lesson courses (whose detail pays as A3). */
public class CourseListTest extends Base {

    /**
     * Waits until the workbench's classroom entry exists before clicking it, then returns the
     * MotherClassActivity that the click starts.
     */
    static MotherClassActivity classroom() {
        MainActivity main = logIn();
        waitFor("the workbench", () -> main.findViewById(R.id.m_classroom_ll) != null);
        click(main, R.id.m_classroom_ll);
        return follow(main, MotherClassActivity.class);
    }

    @Test
    public void findsAllByLabelUpcomingPastAndMultiLessonCourses() {
        MotherClassActivity home = classroom();
        waitFor("the approved courses' lessons", () -> rows(home, R.id.listview) == 6);

        click(home, R.id.m_right_tv);
        // The label picker is a popup window, not an activity, so its views come from the latest
        // popup that the application shadow recorded.
        View labels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("the labels", () -> rows(labels, R.id.class_recycler) == 4);
        tap(labels, "儿童健康");
        waitFor("the lessons of 儿童健康", () -> rows(home, R.id.listview) == 2);

        // Each branch below is opened from home, not from the previous screen, so the label filter
        // chosen above does not limit the upcoming or past lists.
        click(home, R.id.no_play_ll);
        PlayCourseActivity upcoming = follow(home, PlayCourseActivity.class);
        waitFor("upcoming lessons", () -> rows(upcoming, R.id.listView) == 4);
        assertEquals("待播课程", text(upcoming, R.id.m_title_tv));

        click(home, R.id.play_ll);
        PlayCourseActivity past = follow(home, PlayCourseActivity.class);
        waitFor("past lessons", () -> rows(past, R.id.listView) == 1);
        tapRow(past, R.id.listView, 0);
        CourseSeriesDetailActivity detail = follow(past, CourseSeriesDetailActivity.class);
        assertEquals("课程详情", text(detail, R.id.m_title_tv));

        click(home, R.id.class_ll);
        SeriseCourseActivity series = follow(home, SeriseCourseActivity.class);
        waitFor("multi-lesson courses", () -> rows(series, R.id.listView) == 3);
        tapRow(series, R.id.listView, 1);
        SeriseCourseDetail course = follow(series, SeriseCourseDetail.class);
        // The tap only leads to payment once the enrol button reads 立即支付, so the test waits for
        // the course's state to load first.
        waitFor("the paid course's state", () -> "立即支付".equals(text(course, R.id.enrol_textView)));
        click(course, R.id.enrol_textView);
        // Picks the Alipay option and confirms it; the payment then opens PayStatusActivity, whose
        // intent carries status "failed".
        ShadowDialog.getLatestDialog().findViewById(R.id.m_alipay_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.m_sure_tv).performClick();
        assertEquals("failed", follow(course, PayStatusActivity.class).getIntent().getStringExtra("status"));
    }
}
