/*
 * Tests the recommendation detail screen, which is opened directly with a shareId extra and
 * awaited until its title matches. One test checks the product the buy button targets, and one
 * that a WeChat share ending in a cancel is tracked with status 11. Two tests cover enrolment: a
 * complete form finishes the screen and adds a server record, while a missing field or an
 * already-enrolled mobile is refused with a toast.
 */
package com.jalverio.doctors.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.RecommendDetailActivity;
import com.jalverio.doctors.activity.store.GoodsDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A recommendation's details (reached from the rows RecommendTest taps): buying its product, enrolling in its activity. */
public class RecommendDetailTest extends GuideTest {

    static RecommendDetailActivity detail(String shareId, String title) {
        // Only the shareId is passed in; the title arrives from the server afterwards, hence the
        // wait.
        RecommendDetailActivity d = open(RecommendDetailActivity.class, new Intent().putExtra("shareId", shareId));
        waitFor("the detail", () -> text(d, R.id.title).equals(title));
        return d;
    }

    static void pickBirthday(RecommendDetailActivity d) {
        click(d, R.id.birthday);
        // The birthday picker is a PopupWindow, taken as the application's latest one; its confirm
        // button accepts whatever date the picker holds.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        p.getContentView().findViewById(R.id.btn_myinfo_sure).performClick();
    }

    JsonObject enrolment(String mobile) {
        // Returns the first enrolment with that mobile, or null when there is none.
        for (JsonElement e : server.table("enrolls")) if (mobile.equals(e.getAsJsonObject().get("mobile").getAsString())) return e.getAsJsonObject();
        return null;
    }

    @Test
    public void viewDetailsAndGoBuyTheProduct() {
        logIn();
        RecommendDetailActivity d = detail("3102", "高血压日常管理");
        click(d, R.id.buy);
        Intent buy = nextStarted(d);
        assertEquals(GoodsDetailsActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("7001", buy.getStringExtra("productId"));
    }

    @Test
    public void aCancelledShareIsRecordedAsCancelled() {
        logIn();
        RecommendDetailActivity d = detail("3102", "高血压日常管理");
        // Setting doctors.share to cancel makes the share end as cancelled, as the toast awaited
        // below shows; the finally clears it even when a wait times out, so later tests share
        // normally.
        System.setProperty("doctors.share", "cancel");
        try {
            click(d, R.id.m_right_iv);
            // Entry 1 of the share sheet is WeChat.
            shareTo(1);
            waitFor("the cancel", () -> "微信分享取消了".equals(lastToast()));
        } finally {
            System.clearProperty("doctors.share");
        }
        // The startkit record for share 3102 gives the startId under which the cancel is tracked.
        String startId = startkit("3102");
        waitFor("the cancel recorded", () -> track(startId, "分享取消") != null);
        assertEquals("11", track(startId, "分享取消").get("startStatus").getAsString());
    }

    @Test
    public void enrollAPersonThenSeeTheEnrolment() {
        logIn();
        RecommendDetailActivity d = detail("3101", "孕期营养指南");
        // The counter starts at one, an enrolment that already exists for 3101.
        waitFor("the enrolled", () -> text(d, R.id.enroll_tv).equals("已报名人员(1)"));
        type(d, R.id.name, "周敏");
        type(d, R.id.phone, "13600000009");
        pickBirthday(d);
        // Ticking woman_check is expected to store gender "0", as checked below.
        click(d, R.id.woman_check);
        click(d, R.id.sure);
        waitFor("the enrolment", d::isFinishing);
        assertEquals("报名成功", lastToast());
        JsonObject e = enrolment("13600000009");
        assertEquals("4001", e.get("startId").getAsString());
        assertEquals("0", e.get("gender").getAsString());
        // The stored birthday must equal whatever text the picker put in the field, so the test
        // does not depend on the picker's default date.
        assertEquals(text(d, R.id.birthday), e.get("birthDayStr").getAsString());

        // A freshly opened screen reloads from the server, so a count of 2 proves that the
        // enrolment was stored and not just displayed.
        RecommendDetailActivity again = detail("3101", "孕期营养指南");
        waitFor("the enrolled", () -> text(again, R.id.enroll_tv).equals("已报名人员(2)"));
        assertEquals(2, ((ListView) again.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void enrolmentNeedsNamePhoneBirthdayAndANewMobile() {
        logIn();
        RecommendDetailActivity d = detail("3101", "孕期营养指南");
        // Each click fills one more field, so each toast names the first missing one in order:
        // name, then phone, then birthday.
        click(d, R.id.sure);
        assertEquals("请输入姓名", lastToast());
        type(d, R.id.name, "陈静");
        click(d, R.id.sure);
        assertEquals("请输入手机号", lastToast());
        type(d, R.id.phone, "13900000003");
        click(d, R.id.sure);
        assertEquals("请选择出生日期", lastToast());
        pickBirthday(d);
        click(d, R.id.sure);
        // This mobile is refused by the server after a request, so the toast needs a wait, unlike
        // the local checks above.
        waitFor("the refusal", () -> "该手机号已报名".equals(lastToast()));
        assertFalse(d.isFinishing());
        // The table still holds only its one record, and nothing exists for the mobile that the
        // other test enrols.
        assertEquals(1, server.table("enrolls").size());
        assertNull(enrolment("13600000009"));
    }
}
