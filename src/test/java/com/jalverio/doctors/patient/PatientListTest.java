/*
 * Covers the patient list screen reached from the workbench: its two tabs (patients and invitation
 * records), a patient's profile, the search, the edit screen and unbinding. patientList() opens
 * the screen after logIn(), and list() and records() wait until their tab has rows, so each test
 * can count and find rows straight away. The re-invite and unbind tests read the test server's
 * tables afterwards to check what the tap changed.
 */
package com.jalverio.doctors.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ListView;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.patient.ChangePatientActivity;
import com.jalverio.doctors.activity.patient.PatientDetailActivity;
import com.jalverio.doctors.activity.patient.PatientListNewActivity;
import com.jalverio.doctors.activity.patient.SearchPatientActivity;
import com.jalverio.doctors.dialog.InviteDialog;
import com.jalverio.doctors.fragment.PatientListFragment;
import com.jalverio.doctors.fragment.RecordFragment;
import com.jalverio.doctors.fragment.WorkBenchFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** PatientListNewActivity (my patients and the invitation records), a patient's profile, the search, editing and unbinding. */
public class PatientListTest extends PatientTest {

    /**
     * The m_company shortcut opens the patient list, the mapping WorkbenchTest's shortcut test
     * also checks.
     */
    static PatientListNewActivity patientList() {
        MainActivity main = logIn();
        tap(fragment(main, WorkBenchFragment.class).getView().findViewById(R.id.m_company));
        return follow(main, PatientListNewActivity.class);
    }

    static ListView list(PatientListNewActivity a) {
        ListView list = fragment(a, PatientListFragment.class).getView().findViewById(R.id.list);
        // Both list() and records() wait until the list is non-empty, so a tab that is expected to
        // be empty would make them time out rather than return.
        waitFor("my patients", () -> list.getAdapter().getCount() > 0);
        return list;
    }

    static ListView records(PatientListNewActivity a) {
        ListView list = fragment(a, RecordFragment.class).getView().findViewById(R.id.m_record_lv);
        waitFor("the invitation records", () -> list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void browsePatientsAndRecordsThenOpenAProfile() {
        PatientListNewActivity a = patientList();
        assertEquals("患者列表", text(a, R.id.m_title_tv));
        // The seeded data gives three patients and one invitation record.
        assertEquals(3, list(a).getAdapter().getCount());
        assertEquals(1, records(a).getAdapter().getCount());
        assertTrue(shows(row(records(a), "陈静"), "再邀请"));

        clickRow(list(a), "赵强");
        PatientDetailActivity detail = follow(a, PatientDetailActivity.class);
        assertEquals("赵强", text(detail, R.id.name));
        // The profile's grid holds two entries for this patient, who has two diseases on the
        // workbench row.
        assertEquals(2, ((GridView) detail.findViewById(R.id.grid)).getAdapter().getCount());
    }

    @Test
    public void reInviteFromTheRecords() {
        PatientListNewActivity a = patientList();
        tap(row(records(a), "陈静").findViewById(R.id.m_status_tv));
        // The re-invite asks for confirmation first; the invitation dialog follows once the server
        // has answered.
        confirm();
        waitFor("the invitation sent", () -> ShadowDialog.getLatestDialog() instanceof InviteDialog);
        // After one re-invite the record's addCount reads 2.
        assertEquals("2", row("records", "mobile", "13900000003").get("addCount").getAsString());
        // The record row reloads and shows the new count.
        waitFor("the record reloaded", () -> shows(row(records(a), "陈静"), "2次"));
    }

    @Test
    public void searchMyPatients() {
        PatientListNewActivity a = patientList();
        tap(a.findViewById(R.id.search));
        SearchPatientActivity search = follow(a, SearchPatientActivity.class);
        tap(search.findViewById(R.id.m_search_tv));
        // An empty query is refused with a toast.
        assertEquals("输入框不能为空", lastToast());

        type(search, R.id.m_search_et, "赵");
        tap(search.findViewById(R.id.m_search_tv));
        // The header counts the results; a one-character query matches one patient here.
        waitFor("the results", () -> text(search, R.id.result_number).equals("搜索结果(1人)"));
        ListView list = search.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(shows(row(list, "赵强"), "赵强"));
    }

    @Test
    public void editAPatient() {
        PatientListNewActivity a = patientList();
        tap(find(row(list(a), "王芳"), "修改"));
        ChangePatientActivity edit = follow(a, ChangePatientActivity.class);
        assertEquals("13900000001", text(edit, R.id.phone));
        // Clearing the name makes the save stop at the name check.
        type(edit, R.id.name, "");
        tap(edit.findViewById(R.id.m_right_tv));
        assertEquals("请输入姓名", lastToast());

        type(edit, R.id.name, "王芳芳");
        type(edit, R.id.note_et, "孕30周");
        tap(edit.findViewById(R.id.m_right_tv));
        waitFor("the change saved", () -> "修改成功".equals(lastToast()));
        // The edit lands on patients row 5001, with the note stored as descWords.
        assertEquals("王芳芳", row("patients", "id", "5001").get("name").getAsString());
        assertEquals("孕30周", row("patients", "id", "5001").get("descWords").getAsString());
        waitFor("the list reloaded", () -> shows(row(list(a), "王芳芳"), "王芳芳"));

        // 陈静 has not activated her account: her birthday is the doctor's to set.
        tap(find(row(list(a), "陈静"), "修改"));
        ChangePatientActivity other = follow(a, ChangePatientActivity.class);
        // For this patient the region and birthday pickers are confirmed with what they first
        // show; the region wheel is waited on until its third column has loaded.
        tap(other.findViewById(R.id.address));
        android.view.View region = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("the areas", () -> shows(region.findViewById(R.id.third_wv), "东城区"));
        tap(region.findViewById(R.id.btn_myinfo_sure));
        tap(other.findViewById(R.id.birthday));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_myinfo_sure));
        tap(other.findViewById(R.id.m_right_tv));
        waitFor("the change saved", other::isFinishing);
        // Users row 2003 is the account behind this patient; the server adds day 01 to the shown
        // year-month.
        assertEquals(text(other, R.id.birthday) + "-01", row("users", "userId", "2003").get("birthday").getAsString());
    }

    @Test
    public void unbindAPatient() {
        PatientListNewActivity a = patientList();
        tap(find(row(list(a), "赵强"), "解除"));
        confirm();
        waitFor("the patient unbound", () -> "已解除绑定".equals(lastToast()));
        // The list drops from three rows to two, and the patients row for user 2002 is gone from
        // the server.
        assertEquals(2, list(a).getAdapter().getCount());
        assertNull(row("patients", "userId", "2002"));
    }
}
