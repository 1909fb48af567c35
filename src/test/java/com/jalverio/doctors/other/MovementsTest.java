/*
 * Drives the event screens under Robolectric: the manage list with four status tabs, the add and
 * edit form, the detail page, the enrolled-user list and the summary upload. tab selects a tab by
 * its tag, finds the fragment whose "tag" argument matches and waits for an expected row count.
 * detail opens a detail page for a given tag and eventId and waits until its title and count are
 * filled. The tag chosen decides which right-hand action the detail page offers, so each test
 * pairs an event with the tag of its status, then checks the server's "events" or "eventEnrolls"
 * records.
 */
package com.jalverio.doctors.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.AdapterView;
import android.widget.GridView;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.movements.AddMovementsActivity;
import com.jalverio.doctors.activity.movements.MovementsDetailActivity;
import com.jalverio.doctors.activity.movements.MovementsJoinActivity;
import com.jalverio.doctors.activity.movements.MovementsManageActivity;
import com.jalverio.doctors.activity.movements.MovementsManageFragment;
import com.jalverio.doctors.activity.movements.MovementsSummarizedActivity;
import com.jalverio.doctors.activity.movements.MovementsSummaryFragment;
import com.jalverio.doctors.dialog.ShareDialog;
import com.jalverio.doctors.widget.pickerview.OptionsPickerView;
import com.personal.baseutils.model.EventsInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Events: MovementsManageActivity, AddMovementsActivity, MovementsDetailActivity, MovementsJoinActivity, MovementsSummarizedActivity. */
public class MovementsTest extends OtherTest {

    /**
     * Tags start at 1 and tab indexes at 0, so tag t selects tab t-1; the fragment is then matched
     * by its tag argument, not by its pager position.
     */
    static AdapterView<?> tab(MovementsManageActivity a, int tag, int count) {
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(tag - 1).select();
        // Waits for rows inside the matched fragment's own view, since each tab page holds its own
        // list.
        MovementsManageFragment f = page(a, MovementsManageFragment.class, x -> x.getArguments().getInt("tag") == tag);
        return rows(f.getView(), R.id.listview, count);
    }

    static String name(AdapterView<?> l, int i) {
        return ((EventsInfo) l.getAdapter().getItem(i)).eventName;
    }

    static MovementsDetailActivity detail(int tag, String eventId) {
        MovementsDetailActivity d = open(MovementsDetailActivity.class, new Intent().putExtra("tag", tag).putExtra("eventId", eventId));
        // Title and count are filled from the server, so the page counts as loaded only when both
        // are non-empty.
        waitFor("the event", () -> !text(d, R.id.title).isEmpty() && !text(d, R.id.number).isEmpty());
        return d;
    }

    @Test
    public void browseMyEventsByStatus() {
        MovementsManageActivity a = open(MovementsManageActivity.class, new Intent());
        assertEquals("活动管理", text(a, R.id.m_title_tv));
        // Each of the four tabs holds exactly one event at the start.
        assertEquals("新生儿护理讲座", name(tab(a, 1, 1), 0));
        assertEquals("亲子阅读会", name(tab(a, 2, 1), 0));
        assertEquals("孕期营养课堂", name(tab(a, 3, 1), 0));
        AdapterView<?> ended = tab(a, 4, 1);
        assertEquals("月嫂技能培训", name(ended, 0));
        // Going back to tab 1 after tab 4 checks that the first page still lists its own event.
        assertEquals("新生儿护理讲座", name(tab(a, 1, 1), 0));
        // ended was read from tab 4 earlier and stays usable after switching, opening detail for
        // event 7103.
        tap(ended, 0);
        MovementsDetailActivity d = follow(a, MovementsDetailActivity.class);
        assertEquals("7103", d.getIntent().getStringExtra("eventId"));
    }

    @Test
    public void createAnEvent() {
        MovementsManageActivity a = open(MovementsManageActivity.class, new Intent());
        // Loads tab 1 first, so the later tab(a, 1, 2) shows that its count grew from one to two.
        tab(a, 1, 1);
        click(a, R.id.m_right_tv);
        AddMovementsActivity f = follow(a, AddMovementsActivity.class);
        assertEquals("新增活动", text(f, R.id.m_title_tv));
        // A save with every field empty stops at the missing event name.
        click(f, R.id.m_right_tv);
        assertEquals("请输入活动名称", lastToast());
        type(f, R.id.m_name_et, "产后康复沙龙");
        type(f, R.id.m_desc_et, "产后恢复交流");
        type(f, R.id.m_address_et, "社区中心");
        type(f, R.id.m_phone_et, "010-65550005");
        type(f, R.id.m_count_et, "25");
        // The count field value 25 is stored as the event's countLimited.
        click(f, R.id.m_right_tv);
        waitFor("the saved event", f::isFinishing);
        assertEquals("提交成功，请等待审核", lastToast());
        assertEquals("产后康复沙龙", name(tab(a, 1, 2), 0));
        assertEquals("25", record("events", "eventName", "产后康复沙龙").get("countLimited").getAsString());
    }

    @Test
    public void editAnEventAwaitingReview() {
        MovementsDetailActivity d = detail(1, "7104");
        // For tag 1 the right button offers editing and opens AddMovementsActivity in its edit
        // mode.
        assertEquals("编辑", text(d, R.id.m_right_tv));
        click(d, R.id.m_right_tv);
        AddMovementsActivity f = follow(d, AddMovementsActivity.class);
        assertEquals("编辑活动", text(f, R.id.m_title_tv));
        // The form fills from the server, so the test waits for the old name before overwriting
        // it.
        waitFor("the event's data", () -> text(f, R.id.m_name_et).equals("新生儿护理讲座"));
        type(f, R.id.m_name_et, "新生儿护理公开课");
        click(f, R.id.m_right_tv);
        waitFor("the saved event", f::isFinishing);
        // The detail page underneath reloads once the form closes, and the server record holds the
        // new name as well.
        waitFor("the detail reloaded", () -> text(d, R.id.title).equals("新生儿护理公开课"));
        assertEquals("新生儿护理公开课", record("events", "eventId", "7104").get("eventName").getAsString());
    }

    @Test
    public void viewAnEvent() {
        MovementsDetailActivity d = detail(2, "7101");
        assertEquals("亲子阅读会", text(d, R.id.title));
        assertEquals("亲子活动", text(d, R.id.type_tv));
        assertEquals("北京市北京市朝阳区朝阳公园南门", text(d, R.id.address));
        assertEquals("010-65550001", text(d, R.id.phone));
        assertEquals("2", text(d, R.id.number));
        // The people grid has two cells, matching the count of 2 shown above it.
        assertEquals(2, ((GridView) d.findViewById(R.id.people_grid)).getAdapter().getCount());
        assertEquals("分享", text(d, R.id.m_right_tv));
    }

    @Test
    public void shareAnEvent() {
        MovementsDetailActivity d = detail(3, "7102");
        // The click is repeated inside the wait until a ShareDialog is the latest dialog, so a
        // click made before the page is ready is simply retried.
        waitFor("the share sheet", () -> {
            click(d, R.id.m_right_tv);
            return ShadowDialog.getLatestDialog() instanceof ShareDialog;
        });
        GridView gv = ShadowDialog.getLatestDialog().findViewById(R.id.share_gv);
        // Clicks share target 0 with a view built by the grid's adapter, then waits for that
        // target's success toast.
        gv.performItemClick(gv.getAdapter().getView(0, null, gv), 0, 0);
        waitFor("the share's outcome", () -> "微信分享成功了".equals(lastToast()));
    }

    @Test
    public void enrolledUsersAndTheirFlag() {
        MovementsDetailActivity d = detail(2, "7101");
        click(d, R.id.join_ll);
        MovementsJoinActivity j = follow(d, MovementsJoinActivity.class);
        assertEquals("已报名用户", text(j, R.id.m_title_tv));
        AdapterView<?> l = rows(j.getWindow().getDecorView(), R.id.list, 2);
        // Tapping the second enrolled user opens an options picker; wheel position 2 is saved as
        // enrollStatus 3 for enroll 7202.
        tap(l, 1);
        OptionsPickerView<?> picker = (OptionsPickerView<?>) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        ((com.personal.baseutils.widget.wheelview.WheelView) picker.findViewById(R.id.first_wv)).setCurrentItem(2);
        // The wheel position is set directly and then confirmed, with no scrolling.
        picker.findViewById(R.id.btn_myinfo_sure).performClick();
        waitFor("the flag", () -> "3".equals(record("eventEnrolls", "enrollId", "7202").get("enrollStatus").getAsString()));
    }

    @Test
    public void uploadAnEventSummary() throws Exception {
        MovementsDetailActivity d = detail(4, "7103");
        assertEquals("总结", text(d, R.id.m_right_tv));
        click(d, R.id.m_right_tv);
        MovementsSummarizedActivity s = follow(d, MovementsSummarizedActivity.class);
        // A submit with no photos is refused first.
        click(s, R.id.m_right_tv);
        assertEquals("请上传活动的图片", lastToast());
        click(s, R.id.select_photo);
        // allow comes before pick, which supplies two images; the grid then has one cell for each.
        allow(s);
        pick(s, "DCIM/e1.png", "DCIM/e2.png");
        assertEquals(2, ((GridView) s.findViewById(R.id.photo_gv)).getAdapter().getCount());
        click(s, R.id.m_right_tv);
        waitFor("the summary", s::isFinishing);
        assertEquals("活动总结上传成功", lastToast());
        // Both uploaded images end up in the event's afterPictures array.
        assertEquals(2, record("events", "eventId", "7103").getAsJsonArray("afterPictures").size());
        // After the upload, the detail page gains a MovementsSummaryFragment, found through its
        // fragment manager.
        waitFor("the summary page", () -> d.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MovementsSummaryFragment));
    }
}
