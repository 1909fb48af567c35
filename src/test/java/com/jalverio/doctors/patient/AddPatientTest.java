/*
 * Drives the add-patient screen from the workbench and checks what the server stored and what the
 * workbench list shows afterwards. form() opens the screen and waits for its disease grid, and
 * disease() finds the checkbox of one disease in it. One test saves a new patient and finds the
 * patient on the workbench. The other walks the form's checks in the order the form makes them,
 * then lets a known number fill the form in and ends on the server's refusal.
 */
package com.jalverio.doctors.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.patient.AddPatientFragment;
import com.jalverio.doctors.activity.patient.AddPatientWay;
import com.jalverio.doctors.fragment.WorkBenchFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Adding a patient from the workbench (AddPatientWay with AddPatientFragment), then finding the patient in the list. */
public class AddPatientTest extends PatientTest {

    static View form(MainActivity main) {
        tap(fragment(main, WorkBenchFragment.class).getView().findViewById(R.id.add_patient));
        AddPatientWay way = follow(main, AddPatientWay.class);
        View f = fragment(way, AddPatientFragment.class).getView();
        GridView grid = f.findViewById(R.id.disease_grid);
        // Waits for all six diseases, so disease() and the form's checks work on a filled grid.
        waitFor("the diseases", () -> grid.getAdapter().getCount() == 6);
        return f;
    }

    static CheckBox disease(View form, String name) {
        GridView grid = form.findViewById(R.id.disease_grid);
        // row() lays the grid out and waits until some cell contains the name; the loop then needs
        // find's exact match, so it returns null when the name only appears inside a longer label.
        row(grid, name);
        for (int i = 0; i < grid.getChildCount(); i++) if (find(grid.getChildAt(i), name) != null) return grid.getChildAt(i).findViewById(R.id.checkBox);
        return null;
    }

    @Test
    public void addAPatientThenFindThePatientInTheList() {
        MainActivity main = logIn();
        View f = form(main);
        // The region comes prefilled, so this test never opens the region picker.
        assertEquals("北京市 北京市 东城区", ((TextView) f.findViewById(R.id.address)).getText().toString());
        ((TextView) f.findViewById(R.id.name)).setText("孙丽");
        ((TextView) f.findViewById(R.id.phone)).setText("139 0000 0009");
        tap(disease(f, "糖尿病"));
        tap(f.findViewById(R.id.woman_check));
        requestsAnswered(); // the number's lookup, refused for a new user
        tap(f.findViewById(R.id.birthday));
        // The birthday picker is confirmed with whatever it shows first.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_myinfo_sure));
        String birthday = ((TextView) f.findViewById(R.id.birthday)).getText().toString();
        tap(f.findViewById(R.id.save));
        waitFor("the patient added", () -> "添加成功".equals(lastToast()));
        // The phone was typed with spaces, but the users row is found under the bare digits; the
        // server adds day 01 to the picked year-month.
        assertEquals(birthday + "-01", row("users", "mobile", "13900000009").get("birthday").getAsString());

        JsonObject p = row("patients", "mobile", "13900000009");
        assertEquals("孙丽", p.get("name").getAsString());
        assertEquals("102", p.get("diseaseIds").getAsString());
        assertEquals("0", p.get("gender").getAsString());
        assertNotNull(row("records", "mobile", "13900000009"));
        // The workbench starts with three patients, so a count of four means the new one has
        // arrived.
        waitFor("the patient on the workbench", () -> WorkbenchTest.patients(main).getAdapter().getCount() == 4);
        assertTrue(shows(row(WorkbenchTest.patients(main), "孙丽"), "糖尿病"));
    }

    @Test
    public void theFormsChecksAndTheServersRefusal() {
        MainActivity main = logIn();
        View f = form(main);
        tap(f.findViewById(R.id.save));
        // The disease is checked first, then the name, then the phone's format.
        assertEquals("请选择疾病", lastToast());
        tap(disease(f, "哮喘"));
        tap(f.findViewById(R.id.save));
        assertEquals("请输入姓名", lastToast());
        ((TextView) f.findViewById(R.id.name)).setText("某人");
        ((TextView) f.findViewById(R.id.phone)).setText("1390000");
        tap(f.findViewById(R.id.save));
        assertEquals("请输入正确手机号码", lastToast());

        ((TextView) f.findViewById(R.id.phone)).setText("13900000001");
        // A known number makes the form fill in the patient's name.
        waitFor("the known user filled in", () -> ((TextView) f.findViewById(R.id.name)).getText().toString().equals("王芳"));
        // It also ticks that patient's disease and locks its box.
        waitFor("the known disease ticked", () -> !disease(f, "妊娠期糖尿病").isEnabled() && disease(f, "妊娠期糖尿病").isChecked());
        tap(f.findViewById(R.id.save));
        waitFor("the refusal", () -> "该患者已添加".equals(lastToast()));
    }
}
