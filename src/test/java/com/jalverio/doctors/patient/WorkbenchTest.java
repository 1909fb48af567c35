/*
 * Exercises the workbench tab after logIn(): the patient list and its per-row actions (profile,
 * re-invite, call, message), the sharing ticker and its popup list, the invite screen, and the
 * shortcut buttons. patients() is also used by the add-patient and share tests to reach the
 * workbench list once it has rows. Screens opened by a tap are checked through follow() or
 * nextStarted(), which rely on freshApp() having emptied the queue of started activities.
 */
package com.jalverio.doctors.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ViewFlipper;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.RecommendDetailActivity;
import com.jalverio.doctors.activity.classroom.MotherClassActivity;
import com.jalverio.doctors.activity.companymanage.DoctorListActivity;
import com.jalverio.doctors.activity.companymanage.PharmaceuticalListActivity;
import com.jalverio.doctors.activity.doctorlearn.LearnMainActivity;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.interlocution.interlouctionactivity;
import com.jalverio.doctors.activity.message.ChatFriendNewActivity;
import com.jalverio.doctors.activity.message.GroupListActivity;
import com.jalverio.doctors.activity.mine.InviteActivity;
import com.jalverio.doctors.activity.patient.AddPatientWay;
import com.jalverio.doctors.activity.patient.PatientDetailActivity;
import com.jalverio.doctors.activity.patient.PatientListNewActivity;
import com.jalverio.doctors.dialog.InviteDialog;
import com.jalverio.doctors.fragment.WorkBenchFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The workbench tab: my patients and their row actions, the sharing ticker, the invitation, the shortcuts. */
public class WorkbenchTest extends PatientTest {

    static ListView patients(MainActivity main) {
        ListView list = fragment(main, WorkBenchFragment.class).getView().findViewById(R.id.list);
        // The adapter is checked for null too, since the list may not have one when the wait
        // begins.
        waitFor("my patients", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void seeMyPatientsAndOpenOne() {
        MainActivity main = logIn();
        ListView list = patients(main);
        assertEquals(3, list.getAdapter().getCount());
        View inactive = row(list, "陈静"), active = row(list, "王芳");
        // Only the row of a patient who has not activated the account shows the re-invite label.
        assertEquals(View.VISIBLE, inactive.findViewById(R.id.m_apply_tv).getVisibility());
        assertEquals(View.GONE, active.findViewById(R.id.m_apply_tv).getVisibility());
        // A patient's diseases are joined with "、" in the row.
        assertTrue(shows(row(list, "赵强"), "高血压、冠心病"));

        clickRow(list, "王芳");
        PatientDetailActivity detail = follow(main, PatientDetailActivity.class);
        assertEquals("王芳", text(detail, R.id.name));
    }

    @Test
    public void reInviteAnInactivePatient() {
        MainActivity main = logIn();
        tap(row(patients(main), "陈静").findViewById(R.id.m_apply_tv));
        confirm();
        waitFor("the invitation sent", () -> ShadowDialog.getLatestDialog() instanceof InviteDialog);
        // The same server check as PatientListTest's re-invite from the records tab.
        assertEquals("2", row("records", "mobile", "13900000003").get("addCount").getAsString());
    }

    @Test
    public void phoneAPatient() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = logIn();
        tap(row(patients(main), "赵强").findViewById(R.id.phone));
        confirm();
        // The call goes out only after the confirmation, as ACTION_CALL with the patient's number;
        // CALL_PHONE is granted at the start of the test.
        Intent call = nextStarted(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000002", call.getDataString());
    }

    @Test
    public void messageAPatient() {
        MainActivity main = logIn();
        View inactive = row(patients(main), "陈静");
        // The message button is disabled for a patient who has not activated the account.
        assertTrue(!inactive.findViewById(R.id.message).isEnabled());
        tap(row(patients(main), "王芳").findViewById(R.id.message));
        ChatFriendNewActivity chat = follow(main, ChatFriendNewActivity.class);
        // The chat opens with the patient's user id as the userId extra and the name as its title.
        assertEquals("2001", chat.getIntent().getStringExtra("userId"));
        assertEquals("王芳", text(chat, R.id.m_title_tv));
    }

    @Test
    public void followTheSharingTickerAndItsList() {
        MainActivity main = logIn();
        View bench = fragment(main, WorkBenchFragment.class).getView();
        ViewFlipper ticker = bench.findViewById(R.id.viewflipper_scroll);
        // The ticker holds two items once loaded.
        waitFor("the ticker", () -> ticker.getChildCount() == 2);
        assertTrue(shows(ticker.getChildAt(0), "王芳 成功支付张明医生分享的“孕期营养指南”"));
        assertEquals(View.VISIBLE, bench.findViewById(R.id.open_layout).getVisibility());
        tap(ticker.getChildAt(0).findViewById(R.id.text1));
        // Tapping a ticker item opens the share's detail with shareId 3101.
        assertEquals("3101", follow(main, RecommendDetailActivity.class).getIntent().getStringExtra("shareId"));

        tap(bench.findViewById(R.id.open_layout));
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(dialog.isShowing());
        ListView rows = dialog.getContentView().findViewById(R.id.listView);
        // open_layout opens a popup listing four sharing events; clicking the row containing "浏览了"
        // starts a screen for the same shareId.
        waitFor("the sharing list", () -> rows.getAdapter().getCount() == 4);
        clickRow(rows, "浏览了");
        assertEquals("3101", nextStarted(main).getStringExtra("shareId"));
    }

    @Test
    public void invitePatientsByQrCodeOrShare() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = logIn();
        tap(fragment(main, WorkBenchFragment.class).getView().findViewById(R.id.m_invite));
        InviteActivity invite = follow(main, InviteActivity.class);
        assertEquals("邀请患者", text(invite, R.id.m_title_tv));
        // The QR image is looked for in the internal files directory first, then the external one;
        // exactly one non-empty .jpg must exist.
        File[] codes = invite.getFilesDir().listFiles((d, n) -> n.endsWith(".jpg"));
        if (codes.length == 0) codes = invite.getExternalFilesDir(null).listFiles((d, n) -> n.endsWith(".jpg"));
        assertTrue("the QR code image", codes.length == 1 && codes[0].length() > 0);
        tap(invite.findViewById(R.id.m_wechat_ll));
        // The wait ends on the share's success toast.
        waitFor("the share", () -> "WEIXIN 分享成功啦".equals(lastToast()));
    }

    @Test
    public void shortcutsOpenTheirModules() {
        MainActivity main = logIn();
        View bench = fragment(main, WorkBenchFragment.class).getView();
        // ids and screens are parallel arrays: each shortcut's id sits at the same index as the
        // screen it must open, so a new shortcut needs an entry in both.
        int[] ids = {R.id.movements_ll, R.id.m_question_ll, R.id.m_classroom_ll, R.id.m_manage_ll, R.id.m_doctor, R.id.m_medicine, R.id.m_company, R.id.add_patient};
        Class<?>[] screens = {LearnMainActivity.class, interlouctionactivity.class, MotherClassActivity.class, GroupListActivity.class,
                DoctorListActivity.class, PharmaceuticalListActivity.class, PatientListNewActivity.class, AddPatientWay.class};
        for (int i = 0; i < ids.length; i++) {
            tap(bench.findViewById(ids[i]));
            // Each tap's intent is taken off the queue before the next tap, so every index checks
            // only its own shortcut.
            Intent next = nextStarted(main);
            // The intent must name its component, since the check compares class names.
            assertNotNull(next.getComponent());
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }
}
