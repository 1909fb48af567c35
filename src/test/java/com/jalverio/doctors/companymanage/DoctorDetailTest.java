/*
 * Exercises the doctor detail screen, reached from the workbench's doctor list, against the test
 * server. The static open and shown helpers do the shared steps: open taps a row of the name tab
 * and returns the detail activity that starts, and shown reads a field from its profile page. Each
 * test then checks one path: the profile, editing an account that is not activated, refusing to
 * edit an activated one, deletion, or the commission totals for two months. Results are checked in
 * three places: what the screens show, the last toast, and the rows left in the server's tables.
 */
package com.jalverio.doctors.companymanage;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.companymanage.CommissionDetailFragment;
import com.jalverio.doctors.activity.companymanage.DoctorDetailFragment;
import com.jalverio.doctors.activity.companymanage.DoctorListActivity;
import com.jalverio.doctors.activity.companymanage.DoctorManageDetail;
import com.jalverio.doctors.activity.companymanage.DoctorNameListFragment;
import com.jalverio.doctors.activity.patient.AddDoctorActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** DoctorManageDetail: profile, edit while not activated, delete, commission. */
public class DoctorDetailTest extends CompanyTest {

    /** Taps the doctor at this row of the name tab. */
    static DoctorManageDetail open(DoctorListActivity list, int row) {
        // The list lives in the name-tab fragment's view, not in the activity's own layout, so it
        // is looked up through that page.
        ListView names = page(list, DoctorNameListFragment.class).getView().findViewById(R.id.list);
        // The adapter fills after a load, so this waits until the row exists before getView(row)
        // is called; row 0 needs a count of at least 1.
        waitFor("the doctors", () -> names.getAdapter().getCount() > row);
        // Passing a freshly built row view, with position and id both set to row, fires the list's
        // item listener as a real tap would; go then picks up the detail activity that the tap
        // started.
        names.performItemClick(names.getAdapter().getView(row, null, names), row, row);
        return go(list, DoctorManageDetail.class);
    }

    static String shown(DoctorManageDetail a, int id) {
        // The profile ids belong to the detail fragment's view, so the lookup goes through that
        // page rather than through the activity.
        return ((TextView) page(a, DoctorDetailFragment.class).getView().findViewById(id)).getText().toString();
    }

    @Test
    public void viewProfile() {
        DoctorManageDetail a = open(fromWorkbench(R.id.m_doctor, DoctorListActivity.class), 0);
        assertEquals("医生-王磊", text(a, R.id.m_title_tv));
        assertEquals("王磊", shown(a, R.id.name));
        assertEquals("上海瑞金医院", shown(a, R.id.hospital));
        assertEquals("上海市上海市", shown(a, R.id.address));
    }

    @Test
    public void editWhileNotActivated() {
        DoctorManageDetail a = open(fromWorkbench(R.id.m_doctor, DoctorListActivity.class), 0);
        // On this seeded, not yet activated doctor, the change entry opens the edit form; the last
        // test shows the refusal on an activated one.
        popup(a, R.id.change);
        AddDoctorActivity form = go(a, AddDoctorActivity.class);
        assertEquals("修改医生", text(form, R.id.m_title_tv));
        assertEquals("13800000003", text(form, R.id.phone));
        type(form, R.id.name, "王晓磊");
        click(form, R.id.m_right_tv);
        // The form must finish before the profile can show the new name, and the profile reloads
        // on its own after the save.
        waitFor("the saved doctor", () -> form.isFinishing());
        waitFor("the profile reloaded", () -> shown(a, R.id.name).equals("王晓磊"));
        assertEquals("修改成功", lastToast());
        // Checks the stored name only on the users row whose userId matches the seeded doctor.
        for (JsonElement u : server.table("users"))
            if (u.getAsJsonObject().get("userId").getAsString().equals("1003")) assertEquals("王晓磊", u.getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void deleteDoctor() {
        DoctorListActivity list = fromWorkbench(R.id.m_doctor, DoctorListActivity.class);
        DoctorManageDetail a = open(list, 0);
        popup(a, R.id.delete);
        confirm("是否删除该医生？");
        waitFor("the deletion", a::isFinishing);
        assertEquals("删除成功", lastToast());
        // Only one doctor is seeded, so a successful delete leaves the doctors table empty.
        assertEquals(0, server.table("doctors").size());
        ListView names = page(list, DoctorNameListFragment.class).getView().findViewById(R.id.list);
        // The list activity is still alive under the closed detail screen, and its name tab must
        // reload down to zero rows.
        waitFor("the list reloaded", () -> names.getAdapter().getCount() == 0);
    }

    @Test
    public void commissionThisAndLastMonth() {
        DoctorManageDetail a = open(fromWorkbench(R.id.m_doctor, DoctorListActivity.class), 0);
        View page = page(a, CommissionDetailFragment.class).getView();
        ListView rows = page.findViewById(R.id.list);
        TextView sum = page.findViewById(R.id.balance_money);
        // The two rows are read only after this month's total has appeared; their tips go into a
        // set so the check does not depend on row order.
        waitFor("this month", () -> "62.50".equals(sum.getText().toString()));
        assertEquals(2, rows.getAdapter().getCount());
        Set<String> tips = new HashSet<>();
        for (int i = 0; i < 2; i++) tips.add(((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.m_tip_tv)).getText().toString());
        assertEquals(new HashSet<>(Arrays.asList("医生注册奖励", "代购订单号O20001")), tips);
        // The before radio switches to last month, which has a single row of 30.00; the row's
        // money text carries a leading plus sign.
        page.findViewById(R.id.before_radio).performClick();
        waitFor("last month", () -> "30.00".equals(sum.getText().toString()));
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("+30.00", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.m_money_tv)).getText().toString());
    }

    @Test
    public void activatedDoctorCannotBeEdited() throws Exception {
        com.jalverio.doctors.activity.home.MainActivity main = workbench();
        // The second doctor is posted before the list is entered, so row 0 of the name tab is now
        // that doctor, as the title check confirms.
        post("addDoctor", "name", "李华", "mobile", "13800000002", "hospitalId", "202", "hospitalName", "北京大学第一医院");
        DoctorManageDetail a = open(enter(main, R.id.m_doctor, DoctorListActivity.class), 0);
        assertEquals("医生-李华", text(a, R.id.m_title_tv));
        popup(a, R.id.change);
        // For this account the change entry gives a toast instead of opening the form, so the test
        // waits on the toast text.
        waitFor("the refusal", () -> "用户已激活账号，无法修改信息".equals(lastToast()));
    }
}
