/*
 * Drives the company-management screens under Robolectric against the test server, mostly starting
 * them from the COMPANY intent for providerId 501. The helpers open the staff list at an expected
 * row count, read ProfitInfo items from it, press a row's swipe-menu button, search a view tree
 * for exact text and fill the region and job popups of the staff forms. Each test clicks through a
 * screen and then checks titles, toasts, the activity started next and the records the server's
 * "reps" or "users" tables hold afterwards. Every test expects the same starting data: one staff
 * member with userId 3001, a balance of 288.00 and two payment rows.
 */
package com.jalverio.doctors.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalverio.doctors.BaseApplication;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.companymanage.AddEmployeesActivity;
import com.jalverio.doctors.activity.companymanage.ChangeEmployeesActivity;
import com.jalverio.doctors.activity.companymanage.CompanyEarningsActivity;
import com.jalverio.doctors.activity.companymanage.CompanyManageActivity;
import com.jalverio.doctors.activity.companymanage.CompanyZxingActivity;
import com.jalverio.doctors.activity.companymanage.EmployeesActivity;
import com.jalverio.doctors.activity.companymanage.EmployeesMoneyActivity;
import com.jalverio.doctors.activity.companymanage.PaymentDetailActivity;
import com.jalverio.doctors.dialog.DownloadZxingDialog;
import com.jalverio.doctors.dialog.ShareImageDialog;
import com.personal.baseutils.model.ProfitInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Company management: CompanyManageActivity, CompanyEarningsActivity, PaymentDetailActivity, EmployeesActivity and its forms, CompanyZxingActivity. */
public class CompanyManageTest extends OtherTest {

    /**
     * Every use wraps it in new Intent(COMPANY), so no screen is ever handed the shared static
     * instance and extras added later cannot leak between tests.
     */
    static final Intent COMPANY = new Intent().putExtra("providerId", "501");

    /**
     * Hands count to rows, so each caller states how many members the freshly opened list must
     * show; staff(2) after an addition and staff(0) after a deletion compare a new list against
     * the server.
     */
    static EmployeesActivity staff(int count) {
        EmployeesActivity a = open(EmployeesActivity.class, new Intent(COMPANY));
        rows(a.getWindow().getDecorView(), R.id.m_employees_lv, count);
        return a;
    }

    /**
     * Reads the adapter's item, not a row view, so it returns the model at position i; if the
     * adapter ever yields another type, the cast fails the test with ClassCastException.
     */
    static ProfitInfo member(EmployeesActivity a, int i) {
        return (ProfitInfo) ((ListView) a.findViewById(R.id.m_employees_lv)).getAdapter().getItem(i);
    }

    /** Swipes row i open and taps its menu button: 0 修改, 1 删除. */
    static void menu(EmployeesActivity a, int i, int button) {
        ListView l = a.findViewById(R.id.m_employees_lv);
        // Builds a fresh row from the adapter with no recycled view; child 1 of that row is the
        // swiped-in menu, whose buttons are reached by index.
        ViewGroup row = (ViewGroup) l.getAdapter().getView(i, null, l);
        TextView b = (TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(button);
        // The label is checked before the click, so a reordered menu fails here instead of running
        // the other action.
        assertEquals(button == 0 ? "修改" : "删除", b.getText().toString());
        b.performClick();
    }

    /**
     * Depth-first search: a TextView matches only on exact text, a ViewGroup matches if any child
     * does, and any other view never matches; the wheels use it to tell when region data has
     * arrived.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Robolectric reports only the popup shown most recently in the application, so this must be
     * read right after the click that opens the wanted popup.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Chooses the first province and city of the region popup and the job of the option popup. */
    static void fill(android.app.Activity f, int job) {
        click(f, R.id.m_address_ll);
        PopupWindow regions = popup();
        // Waits until the second wheel shows the expected city, so the confirm below acts on
        // loaded region data.
        waitFor("the regions", () -> shows(regions.getContentView().findViewById(R.id.second_wv), "北京市"));
        regions.getContentView().findViewById(R.id.btn_myinfo_sure).performClick();
        click(f, R.id.m_job_tv);
        // popup() is read again because the job click has replaced the region popup as the latest
        // one.
        ListView jobs = popup().getContentView().findViewById(R.id.m_option_lv);
        tap(jobs, job);
    }

    @Test
    public void theHub() {
        CompanyManageActivity a = open(CompanyManageActivity.class, new Intent(COMPANY));
        assertEquals("公司管理", text(a, R.id.m_title_tv));
        click(a, R.id.m_employees_ll);
        // Besides checking the started class, the staff tile must pass providerId on unchanged.
        assertEquals("501", follow(a, EmployeesActivity.class).getIntent().getStringExtra("providerId"));
        click(a, R.id.m_earnings_ll);
        follow(a, CompanyEarningsActivity.class);
        click(a, R.id.m_zxing_ll);
        follow(a, CompanyZxingActivity.class);
        // With no providerId, the hub answers the staff tile with a toast instead of starting a
        // screen.
        CompanyManageActivity none = open(CompanyManageActivity.class, new Intent());
        click(none, R.id.m_employees_ll);
        assertEquals("暂无公司", lastToast());
    }

    @Test
    public void balanceAndAccountDetail() {
        CompanyEarningsActivity a = open(CompanyEarningsActivity.class, new Intent(COMPANY));
        // The balance comes from the server, so the test waits for the formatted value 288.00
        // instead of reading it at once.
        waitFor("the balance", () -> text(a, R.id.m_account_tv).equals("288.00"));
        click(a, R.id.m_outmoney_tv);
        assertEquals("该功能暂未开通，敬请期待!", lastToast());
        click(a, R.id.m_payment_tv);
        PaymentDetailActivity p = follow(a, PaymentDetailActivity.class);
        assertEquals("账户明细", text(p, R.id.m_title_tv));
        // Items 0 and 1 are ProfitInfo models, checked by their description and amount fields
        // rather than by the row views.
        AdapterView<?> l = rows(p.getWindow().getDecorView(), R.id.m_payment_lv, 2);
        assertEquals("服务订单收益", ((ProfitInfo) l.getAdapter().getItem(0)).changeDesc);
        assertEquals("88.00", ((ProfitInfo) l.getAdapter().getItem(1)).moneyChange);
    }

    @Test
    public void listAndSearchStaff() {
        EmployeesActivity a = staff(1);
        assertEquals("刘洋", member(a, 0).name);
        assertEquals("负责人", member(a, 0).companyPosition);
        // A name character that matches no member leaves zero rows, while part of the mobile
        // number brings the member back, so the search also looks at mobile numbers.
        type(a, R.id.m_keyword_et, "王");
        rows(a.getWindow().getDecorView(), R.id.m_employees_lv, 0);
        type(a, R.id.m_keyword_et, "1370000");
        tap(rows(a.getWindow().getDecorView(), R.id.m_employees_lv, 1), 0);
        // Tapping the row opens EmployeesMoneyActivity with from=detail and the member's userId,
        // 3001.
        EmployeesMoneyActivity m = follow(a, EmployeesMoneyActivity.class);
        assertEquals("detail", m.getIntent().getStringExtra("from"));
        assertEquals("3001", m.getIntent().getStringExtra("userId"));
    }

    @Test
    public void addStaff() {
        EmployeesActivity a = staff(1);
        click(a, R.id.m_right_iv);
        AddEmployeesActivity f = follow(a, AddEmployeesActivity.class);
        type(f, R.id.m_name_et, "孙静");
        type(f, R.id.m_mobile_et, "13700000009");
        // Job option index 3 appears on the form as the label checked next, and the server stores
        // it as accountLevel 4.
        fill(f, 3);
        assertEquals("员工", text(f, R.id.m_job_tv));
        requestsAnswered();
        click(f, R.id.m_label_tv);
        ListView services = popup().getContentView().findViewById(R.id.m_option_lv);
        // Ticks service option 1 through its choose area and saves the popup; the server then
        // stores serviceIds 2, so option index 1 maps to service id 2.
        services.getAdapter().getView(1, null, services).findViewById(R.id.m_choose_ll).performClick();
        popup().getContentView().findViewById(R.id.m_save_tv).performClick();
        assertEquals("产后康复", text(f, R.id.m_label_tv));
        click(f, R.id.m_save_btn);
        // The form finishes only once the save succeeds, so waiting on isFinishing orders the
        // toast and record checks after the round trip.
        waitFor("the new member", f::isFinishing);
        assertEquals("添加员工成功!", lastToast());
        assertEquals("4", record("reps", "mobile", "13700000009").get("accountLevel").getAsString());
        assertEquals("2", record("reps", "mobile", "13700000009").get("serviceIds").getAsString());
        // A newly opened list must show two members, with the new one first.
        assertEquals("孙静", member(staff(2), 0).name);
    }

    @Test
    public void staffFormRulesAndRefusal() {
        AddEmployeesActivity f = open(AddEmployeesActivity.class, new Intent(COMPANY));
        // Each save reports only the first missing field, in the order name, job, mobile, so each
        // step fills in one more field.
        click(f, R.id.m_save_btn);
        assertEquals("姓名为空!", lastToast());
        type(f, R.id.m_name_et, "刘洋");
        click(f, R.id.m_save_btn);
        assertEquals("职位为空!", lastToast());
        fill(f, 0);
        click(f, R.id.m_save_btn);
        assertEquals("手机号为空!", lastToast());
        type(f, R.id.m_mobile_et, "13700000001");
        click(f, R.id.m_save_btn);
        // 13700000001 is the existing member's mobile, so the server refuses it and "reps" still
        // holds a single record.
        waitFor("the refusal", () -> "该手机号已添加".equals(lastToast()));
        assertEquals(1, server.table("reps").size());
    }

    @Test
    public void deleteStaff() {
        EmployeesActivity a = staff(1);
        // Button 1 only opens a confirmation dialog; nothing is sent until its positive button is
        // pressed.
        menu(a, 0, 1);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("是否删除该员工？", ((TextView) d.findViewById(R.id.message)).getText().toString());
        press(d.findViewById(R.id.positive));
        waitFor("the deletion", () -> "删除成功!".equals(lastToast()));
        assertEquals(0, server.table("reps").size());
        // The open list drops the row by itself, and staff(0) then confirms that a newly loaded
        // list agrees with the server.
        assertEquals(0, ((ListView) a.findViewById(R.id.m_employees_lv)).getAdapter().getCount());
        staff(0);
    }

    @Test
    public void editStaff() {
        EmployeesActivity a = staff(1);
        menu(a, 0, 0);
        ChangeEmployeesActivity f = follow(a, ChangeEmployeesActivity.class);
        assertEquals("编辑员工信息", text(f, R.id.m_title_tv));
        // The member's data loads from the server, so a filled mobile field is the sign that the
        // form is ready.
        waitFor("the member's data", () -> text(f, R.id.m_mobile_et).equals("13700000001"));
        assertEquals("负责人", text(f, R.id.m_job_tv));
        click(f, R.id.m_job_tv);
        // Job option 1 is stored as accountLevel 2, where addStaff's option 3 became level 4.
        tap(popup().getContentView().findViewById(R.id.m_option_lv), 1);
        click(f, R.id.m_save_btn);
        waitFor("the saved member", f::isFinishing);
        assertEquals("编辑员工成功!", lastToast());
        assertEquals("2", record("reps", "userId", "3001").get("accountLevel").getAsString());
        // The list screen that is still open reloads after the edit, so the wait needs both one
        // row and the new position.
        waitFor("the list reloaded", () -> ((ListView) a.findViewById(R.id.m_employees_lv)).getAdapter().getCount() == 1 && "管理人员".equals(member(a, 0).companyPosition));
    }

    @Test
    public void staffQrCodes() {
        // Creates DCIM under SDCARD_PATH first, so the download has a folder to write
        // IMG_<uniqueCode>.jpg into.
        new File(BaseApplication.SDCARD_PATH, "DCIM").mkdirs();
        CompanyZxingActivity a = open(CompanyZxingActivity.class, new Intent(COMPANY));
        assertEquals("公司二维码", text(a, R.id.m_title_tv));
        ListView l = (ListView) rows(a.getWindow().getDecorView(), R.id.m_zxing_lv, 1);
        View row = l.getAdapter().getView(0, null, l);
        assertEquals("刘洋", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // Pressing the row's touch area opens the download dialog; the second press below opens a
        // dialog again to test the share action.
        press(row.findViewById(R.id.touch));
        DownloadZxingDialog d = (DownloadZxingDialog) ShadowDialog.getLatestDialog();
        press(d.findViewById(R.id.download));
        assertEquals("图片已下载到DCIM文件夹下", lastToast());
        // The file name uses the uniqueCode stored in "users" for member 3001.
        String code = record("users", "userId", "3001").get("uniqueCode").getAsString();
        assertTrue(new File(BaseApplication.SDCARD_PATH, "DCIM/IMG_" + code + ".jpg").isFile());
        press(row.findViewById(R.id.touch));
        press(ShadowDialog.getLatestDialog().findViewById(R.id.share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareImageDialog);
    }
}
