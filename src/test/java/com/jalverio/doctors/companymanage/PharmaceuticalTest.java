/*
 * Exercises the rep (药代) list and detail screens from the workbench medicine entry. The helpers
 * share the navigation: reps waits for an exact row count, openRep taps the only rep, shown reads
 * the profile fragment, and shows searches a view tree for a text. The tests browse, add, edit and
 * delete reps; they check a rep's recruited doctors and commission; they dial and chat from rows;
 * and they check the form's validation order. Outcomes are checked on screen, in toasts and in the
 * server's reps table.
 */
package com.jalverio.doctors.companymanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.companymanage.CommissionDetailFragment;
import com.jalverio.doctors.activity.companymanage.DoctorNameListFragment;
import com.jalverio.doctors.activity.companymanage.PharmaceuticalDetailActivity;
import com.jalverio.doctors.activity.companymanage.PharmaceuticalDetailFragment;
import com.jalverio.doctors.activity.companymanage.PharmaceuticalListActivity;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.patient.AddPharmaceuticalActivity;
import com.personal.baseutils.model.PharmaceuitalInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** PharmaceuticalListActivity and PharmaceuticalDetailActivity: browse, add, profile, recruited doctors, edit, delete, phone and chat. */
public class PharmaceuticalTest extends CompanyTest {

    static ListView reps(PharmaceuticalListActivity a, int count) {
        ListView l = a.findViewById(R.id.list);
        // The wait is for an exact count, so reps(list, 0) also waits for a list that has just
        // been emptied.
        waitFor(count + " reps", () -> l.getAdapter().getCount() == count);
        return l;
    }

    static PharmaceuticalDetailActivity openRep(PharmaceuticalListActivity a) {
        ListView l = reps(a, 1);
        // openRep waits for exactly one rep, then taps row 0 with position and id 0.
        l.performItemClick(l.getAdapter().getView(0, null, l), 0, 0);
        return go(a, PharmaceuticalDetailActivity.class);
    }

    static String shown(PharmaceuticalDetailActivity a, int id) {
        return ((TextView) page(a, PharmaceuticalDetailFragment.class).getView().findViewById(id)).getText().toString();
    }

    /**
     * Walks the view tree depth first and returns true at the first TextView whose text is equal.
     * For example, this lets a test wait until the region wheel has filled in a district, without
     * knowing which child holds it.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void browseReps() {
        ListView l = reps(fromWorkbench(R.id.m_medicine, PharmaceuticalListActivity.class), 1);
        PharmaceuitalInfo rep = (PharmaceuitalInfo) l.getAdapter().getItem(0);
        assertEquals("刘洋", rep.NAME);
        View row = l.getAdapter().getView(0, null, l);
        // The row's text view holds the capital letter heading for the rep's name.
        assertEquals("L", ((TextView) row.findViewById(R.id.text)).getText().toString());
        assertEquals("北京市朝阳区", ((TextView) row.findViewById(R.id.address)).getText().toString());
    }

    @Test
    public void addRep() {
        PharmaceuticalListActivity list = fromWorkbench(R.id.m_medicine, PharmaceuticalListActivity.class);
        reps(list, 1);
        click(list, R.id.m_right_tv);
        AddPharmaceuticalActivity form = go(list, AddPharmaceuticalActivity.class);
        assertEquals("添加药代", text(form, R.id.m_title_tv));
        type(form, R.id.name, "陈晨");
        type(form, R.id.phone, "13700000002");
        click(form, R.id.address);
        // Tapping the address field opens a PopupWindow, and the application shadow's latest popup
        // is that region picker.
        PopupWindow regions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The confirm button is pressed only after the third wheel lists its districts; otherwise
        // the saved address would lack a district.
        waitFor("the regions", () -> shows(regions.getContentView().findViewById(R.id.third_wv), "东城区"));
        regions.getContentView().findViewById(R.id.btn_myinfo_sure).performClick();
        click(form, R.id.m_right_tv);
        waitFor("the saved rep", form::isFinishing);
        ListView l = reps(list, 2);
        // The new rep sorts before the seeded one, so it is at index 0, and its address is city
        // plus district.
        assertEquals("陈晨", ((PharmaceuitalInfo) l.getAdapter().getItem(0)).NAME);
        assertEquals("北京市东城区", ((TextView) l.getAdapter().getView(0, null, l).findViewById(R.id.address)).getText().toString());
    }

    @Test
    public void profileRecruitedDoctorsAndCommission() throws Exception {
        MainActivity main = workbench();
        // Logs in as the seeded rep. The token from responseData.token.token then goes with
        // addDoctor, so the new doctor is recorded under that rep.
        String login = post("hf_login_ap", "mobile", "13700000001", "passwd", "e14fcd72fc01736928c70c08a0328de5");
        JsonObject rd = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("responseData");
        post("addDoctor", "token", rd.getAsJsonObject("token").get("token").getAsString(), "name", "周杰", "mobile", "13800000005",
                "hospitalId", "201", "hospitalName", "北京协和医院", "gender", "1");
        PharmaceuticalDetailActivity a = openRep(enter(main, R.id.m_medicine, PharmaceuticalListActivity.class));
        assertEquals("药代-刘洋", text(a, R.id.m_title_tv));
        // The profile fills after a load, so this waits for the name before reading the other
        // fields.
        waitFor("the profile", () -> shown(a, R.id.name).equals("刘洋"));
        assertEquals("北京市北京市", shown(a, R.id.address));
        ListView doctors = page(a, DoctorNameListFragment.class).getView().findViewById(R.id.list);
        // The recruited-doctors page reuses DoctorNameListFragment, and it shows only the doctor
        // added with the rep's token.
        waitFor("the recruited doctor", () -> doctors.getAdapter().getCount() == 1);
        assertEquals("北京协和医院", ((TextView) doctors.getAdapter().getView(0, null, doctors).findViewById(R.id.hospital)).getText().toString());
        ((android.support.design.widget.TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Dialling is checked from a row of the recruited list, with tab 1 selected first.
        call(a, doctors.getAdapter().getView(0, null, doctors), "13800000005");
        ((android.support.design.widget.TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // Tab 2 holds the commission fragment, and its total is polled until it shows 8.80.
        TextView sum = page(a, CommissionDetailFragment.class).getView().findViewById(R.id.balance_money);
        waitFor("the commission", () -> "8.80".equals(sum.getText().toString()));
    }

    @Test
    public void editRep() {
        PharmaceuticalDetailActivity a = openRep(fromWorkbench(R.id.m_medicine, PharmaceuticalListActivity.class));
        popup(a, R.id.change);
        AddPharmaceuticalActivity form = go(a, AddPharmaceuticalActivity.class);
        assertEquals("修改药代", text(form, R.id.m_title_tv));
        waitFor("the rep's data", () -> text(form, R.id.phone).equals("13700000001"));
        // On the edit form, the phone is filled from the rep's data and cannot be changed.
        assertFalse(form.findViewById(R.id.phone).isEnabled());
        type(form, R.id.name, "刘洋洋");
        click(form, R.id.m_right_tv);
        waitFor("the saved rep", form::isFinishing);
        waitFor("the profile reloaded", () -> shown(a, R.id.name).equals("刘洋洋"));
        // Only the name changes, and the first reps row stores it.
        assertEquals("刘洋洋", server.table("reps").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void deleteRep() {
        PharmaceuticalListActivity list = fromWorkbench(R.id.m_medicine, PharmaceuticalListActivity.class);
        PharmaceuticalDetailActivity a = openRep(list);
        popup(a, R.id.delete);
        confirm("是否删除该员工？");
        waitFor("the deletion", a::isFinishing);
        // This success toast ends with an exclamation mark, unlike the doctor delete toast.
        assertEquals("删除成功!", lastToast());
        assertEquals(0, server.table("reps").size());
        reps(list, 0);
    }

    @Test
    public void phoneAndChatWithRep() {
        PharmaceuticalListActivity a = fromWorkbench(R.id.m_medicine, PharmaceuticalListActivity.class);
        ListView l = reps(a, 1);
        call(a, l.getAdapter().getView(0, null, l), "13700000001");
        // Both the phone and the chat actions are checked on the same row, with the rep's number
        // and chat id 3001.
        chat(a, l.getAdapter().getView(0, null, l), "3001");
    }

    @Test
    public void repFormRulesAndRefusals() {
        PharmaceuticalListActivity list = fromWorkbench(R.id.m_medicine, PharmaceuticalListActivity.class);
        reps(list, 1);
        click(list, R.id.m_right_tv);
        AddPharmaceuticalActivity form = go(list, AddPharmaceuticalActivity.class);
        // The form checks the name first, then the region; only after both are set does the server
        // refuse the number.
        click(form, R.id.m_right_tv);
        assertEquals("请输入姓名", lastToast());
        type(form, R.id.name, "刘洋");
        type(form, R.id.phone, "13700000001");
        click(form, R.id.m_right_tv);
        assertEquals("请选择所在地区", lastToast());
        click(form, R.id.address);
        PopupWindow regions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitFor("the regions", () -> shows(regions.getContentView().findViewById(R.id.third_wv), "东城区"));
        regions.getContentView().findViewById(R.id.btn_myinfo_sure).performClick();
        click(form, R.id.m_right_tv);
        // The number is the seeded rep's own, so the server refuses it and the table still holds
        // one rep.
        waitFor("the refusal", () -> "该手机号已添加".equals(lastToast()));
        assertEquals(1, server.table("reps").size());
    }
}
