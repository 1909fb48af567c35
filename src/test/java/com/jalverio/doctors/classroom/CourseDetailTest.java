/*
 * Drives a course's detail screen, reached from the classroom list on the seeded data. The tests
 * cover viewing a course, its catalogue and one lesson; signing up for the free course and
 * entering its room; paying for the paid course by Alipay, which fails and leaves no membership;
 * and sharing through the share sheet and to a patient over IM. Each test gets its screen from
 * detail(i), which returns only once the sign-up button shows the course's state.
 */
package com.jalverio.doctors.classroom;

import static com.jalverio.doctors.classroom.Ui.rows;
import static com.jalverio.doctors.classroom.Ui.tap;
import static com.jalverio.doctors.classroom.Ui.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.classroom.CourseSeriesDetailActivity;
import com.jalverio.doctors.activity.classroom.IMLiveRoomActivity;
import com.jalverio.doctors.activity.classroom.MotherClassActivity;
import com.jalverio.doctors.activity.patient.SharePatientActivity;
import com.jalverio.doctors.activity.store.PayStatusActivity;
import com.personal.baseutils.model.PatientInfo;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A2-A4: a course's detail and one lesson's, signing up (free, or paid through the billing stand-in), sharing. */
public class CourseDetailTest extends Base {

    /** The detail of row i of the classroom list (latest start first: 0 新生儿黄疸 of a paid course, 1 孕早期吃什么 of a free one). */
    static CourseSeriesDetailActivity detail(int i) {
        MotherClassActivity home = CourseListTest.classroom();
        // All six rows must be loaded before tapping, because i indexes into the list.
        waitFor("the lessons", () -> rows(home, R.id.listview) == 6);
        tapRow(home, R.id.listview, i);
        CourseSeriesDetailActivity d = follow(home, CourseSeriesDetailActivity.class);
        // The button is enabled and labelled only once the course's state has arrived, so callers
        // can read it right away.
        waitFor("the course's state", () -> d.findViewById(R.id.enrol_textView).isEnabled() && !text(d, R.id.enrol_textView).isEmpty());
        return d;
    }

    static boolean member(JsonElement m, String course) {
        // A courseMembers row matches when it has this course and userId 1001.
        return m.getAsJsonObject().get("courseId").getAsString().equals(course) && m.getAsJsonObject().get("userId").getAsString().equals("1001");
    }

    @Test
    public void viewsACourseItsCatalogueAndOneLesson() {
        CourseSeriesDetailActivity d = detail(1);
        assertEquals("课程详情", text(d, R.id.m_title_tv));
        // The detail tab fills after the screen opens, so its title is waited for; the other
        // fields are then read directly.
        waitFor("the detail tab", () -> "孕早期吃什么".equals(text(d, R.id.title_textView)));
        assertEquals("免费", text(d, R.id.money));
        assertEquals("李华", text(d, R.id.name_textView));
        assertEquals("共2节", text(d, R.id.number));
        waitFor("more lessons", () -> rows(d, R.id.class_recycler) == 4);

        // Two catalogue rows, matching the 共2节 count above; the row with the given text is then
        // tapped.
        waitFor("the catalogue", () -> rows(d, R.id.recyclerView) == 2);
        tap(d.findViewById(R.id.recyclerView), "第2节 孕早期吃什么");
        CourseSeriesDetailActivity lesson = follow(d, CourseSeriesDetailActivity.class);
        assertEquals("课时详情", text(lesson, R.id.m_title_tv));
        // A lesson screen shows its own sign-up state, using the same button as the course.
        waitFor("the lesson's state", () -> "立即报名".equals(text(lesson, R.id.enrol_textView)));
        // Leaving the lesson before its course answers.
        Robolectric.buildActivity(CourseSeriesDetailActivity.class, lesson.getIntent()).setup().pause().stop().destroy();
        // Waits for the destroyed screen's requests so that their answers land within this test.
        requestsAnswered();
    }

    @Test
    public void aFreeCourseEnrolsAtOnceThenOpensTheRoom() {
        CourseSeriesDetailActivity d = detail(1);
        assertEquals("立即报名", text(d, R.id.enrol_textView));
        click(d, R.id.enrol_textView);
        // The label changes only after the server answers. After that, courseMembers must hold a
        // row for C101, and `in |=` accepts a match in any row.
        waitFor("the sign-up", () -> "立即进入".equals(text(d, R.id.enrol_textView)));
        boolean in = false;
        for (JsonElement m : server.table("courseMembers")) in |= member(m, "C101");
        assertTrue(in);

        // After sign-up, the same button opens the live room instead of signing up again.
        click(d, R.id.enrol_textView);
        Intent room = nextStarted(d);
        assertEquals(IMLiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("liveS201", room.getStringExtra("sGroupId"));
    }

    @Test
    public void aPaidCourseGoesThroughAlipayAndStaysUnpaid() {
        CourseSeriesDetailActivity d = detail(0);
        assertEquals("立即支付", text(d, R.id.enrol_textView));
        click(d, R.id.enrol_textView);
        // In the payment dialog, confirming before choosing a method only shows a toast. Choosing
        // Alipay and then confirming proceeds.
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.m_sure_tv).performClick();
        assertEquals("请选择支付方式!", lastToast());
        pay.findViewById(R.id.m_alipay_ll).performClick();
        pay.findViewById(R.id.m_sure_tv).performClick();
        // Payment ends in failure here, so PayStatusActivity opens with status failed.
        Intent result = nextStarted(d);
        assertEquals(PayStatusActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("failed", result.getStringExtra("status"));
        assertEquals("支付失败", lastToast());

        // An order for C102 is still written with status 0, and no membership for C102 follows it.
        assertEquals("C102", server.table("courseOrders").get(0).getAsJsonObject().get("courseId").getAsString());
        assertEquals("0", server.table("courseOrders").get(0).getAsJsonObject().get("status").getAsString());
        for (JsonElement m : server.table("courseMembers")) assertTrue(!member(m, "C102"));
        // A fresh screen built from the same intent reloads the state from the server, and it must
        // still offer payment.
        CourseSeriesDetailActivity again = open(CourseSeriesDetailActivity.class, d.getIntent());
        waitFor("the course's state", () -> !text(again, R.id.enrol_textView).isEmpty());
        assertEquals("立即支付", text(again, R.id.enrol_textView));
    }

    @Test
    public void sharesOutsideTheAppAndToPatients() {
        CourseSeriesDetailActivity d = detail(1);
        // m_right_iv opens the share dialog. Grid cell 1 shares outside the app, and the test
        // waits for its success toast.
        click(d, R.id.m_right_iv);
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.share_gv, 1);
        waitFor("the share sheet's answer", () -> "微信分享成功了".equals(lastToast()));

        click(d, R.id.m_right_iv);
        // Cell 0 shares inside the app. The screen it opens is taken with enter, so it is
        // destroyed when the test ends.
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.share_gv, 0);
        SharePatientActivity share = enter(d, SharePatientActivity.class);
        waitFor("my patients", () -> rows(share, R.id.list) > 0);
        ListView patients = share.findViewById(R.id.list);
        // The first patient's userId names the C2C conversation that is checked at the end.
        String patient = ((PatientInfo) patients.getAdapter().getItem(0)).userId;
        // The row view is built straight from the adapter and clicked, rather than tapped inside
        // the list.
        patients.getAdapter().getView(0, null, patients).performClick();
        click(share, R.id.m_right_tv);
        assertEquals("应用内分享成功", lastToast());
        // The last message to that patient must be a custom element whose data is JSON text
        // carrying stype 4, courseId C101 and seriesId S201.
        TIMMessage sent = TIMManager.getInstance().getConversation(TIMConversationType.C2C, patient).getLastMsgs(1).get(0);
        String card = new String(((TIMCustomElem) sent.getElement(0)).getData());
        assertTrue(card, card.contains("\"stype\":\"4\"") && card.contains("\"courseId\":\"C101\"") && card.contains("\"seriesId\":\"S201\""));
    }
}
