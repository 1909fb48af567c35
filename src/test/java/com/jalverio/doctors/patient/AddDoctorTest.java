/*
 * Drives the add-doctor form through the UI and then checks the rows the test server stored.
 * form() walks from logIn() through the workbench's doctor shortcut and the doctor list's
 * title-bar button to the form, and pick() answers the form's wheel pickers; both build on
 * PatientTest's tap, fragment and row helpers. One test saves a new doctor. The other steps
 * through the form's checks in the order the form makes them and ends on the server refusing a
 * doctor it already has.
 */
package com.jalverio.doctors.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.companymanage.DoctorListActivity;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.patient.AddDoctorActivity;
import com.jalverio.doctors.fragment.WorkBenchFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Adding a doctor from the workbench (doctors -> 新增 -> AddDoctorActivity). Editing one and the reps: companymanage tests. */
public class AddDoctorTest extends PatientTest {

    /**
     * Each call starts at logIn(), so every test gets its form on a screen stack of its own.
     */
    static AddDoctorActivity form() {
        MainActivity main = logIn();
        tap(fragment(main, WorkBenchFragment.class).getView().findViewById(R.id.m_doctor));
        DoctorListActivity list = follow(main, DoctorListActivity.class);
        tap(list.findViewById(R.id.m_right_tv));
        return follow(list, AddDoctorActivity.class);
    }

    /** Opens the picker under the field and confirms it once its wheel shows the given text. */
    static void pick(AddDoctorActivity a, int field, int wheel, String shown) {
        // The newest popup window is taken, so the tap on the field just above must be what opened
        // it.
        tap(a.findViewById(field));
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = p.getContentView();
        // Nothing scrolls the wheel: the confirm button takes whatever the wheel has selected, so
        // shown must be what it shows once its entries have loaded.
        waitFor(shown, () -> shows(content.findViewById(wheel), shown));
        tap(content.findViewById(R.id.btn_myinfo_sure));
    }

    @Test
    public void addADoctor() {
        AddDoctorActivity a = form();
        assertEquals("添加医生", text(a, R.id.m_title_tv));
        type(a, R.id.name, "周明");
        type(a, R.id.phone, "13800000009");
        requestsAnswered(); // the number's lookup, refused for a new doctor, clears region and birthday when it answers
        pick(a, R.id.hospital, R.id.first_wv, "北京协和医院");
        assertEquals("北京协和医院", text(a, R.id.hospital));
        pick(a, R.id.address, R.id.third_wv, "东城区");
        assertEquals("北京市 北京市 东城区", text(a, R.id.address));
        // Only waits for a year-like entry; the stored birthday below is checked just for its
        // form, year-month-01.
        pick(a, R.id.birthday, R.id.first_wv, "19");
        tap(a.findViewById(R.id.woman_check));
        tap(a.findViewById(R.id.m_right_tv));
        waitFor("the doctor saved", a::isFinishing);
        assertEquals("添加成功", lastToast());

        JsonObject u = row("users", "mobile", "13800000009");
        assertEquals("周明", u.get("name").getAsString());
        // The woman box, once ticked, is stored as gender 0.
        assertEquals("0", u.get("gender").getAsString());
        assertEquals("110101", u.get("liveAreaId").getAsString());
        assertTrue(u.get("birthday").getAsString(), u.get("birthday").getAsString().matches("\\d{4}-\\d{2}-01"));
        JsonObject d = row("doctors", "doctorUid", u.get("userId").getAsString());
        // The doctor row links the new user to partner 1001, the account the tests act as, and to
        // hospital row 201, the one picked above.
        assertEquals("1001", d.get("partnerUid").getAsString());
        assertEquals("201", d.get("hospitalId").getAsString());
    }

    @Test
    public void theFormsChecksAndTheServersRefusal() {
        AddDoctorActivity a = form();
        tap(a.findViewById(R.id.m_right_tv));
        assertEquals("请输入姓名", lastToast());
        type(a, R.id.name, "某医生");
        tap(a.findViewById(R.id.m_right_tv));
        assertEquals("请输入手机号码", lastToast());

        type(a, R.id.phone, "13800000003");
        // A known number makes the form fill in that doctor's name and lock the field, so the next
        // save gets past the name and phone checks and stops at the hospital.
        waitFor("the known doctor filled in", () -> text(a, R.id.name).equals("王磊") && !a.findViewById(R.id.name).isEnabled());
        tap(a.findViewById(R.id.m_right_tv));
        assertEquals("请选择医院", lastToast());
        pick(a, R.id.hospital, R.id.first_wv, "北京协和医院");
        tap(a.findViewById(R.id.m_right_tv));
        waitFor("the refusal", () -> "该医生已添加".equals(lastToast()));
    }
}
