/*
 * Drives the partner application through its screens and then checks the record the stub server
 * stored in its "applications" table, looked up by phone. A new number goes from the login screen
 * through the mobile check, personal information with a region and three uploaded photos, and
 * referees, up to a confirmation dialog. Numbers that already applied instead lead to their status
 * screen, and a refused one is reloaded, corrected and resubmitted with a second referee. The
 * helpers cover what a plain click cannot: finding visible text in a popup, answering the image
 * selector with a real file, and pressing a dialog's positive button.
 */
package com.jalverio.doctors.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.LoginActivity;
import com.jalverio.doctors.activity.home.RegisterCertificationActivity;
import com.jalverio.doctors.activity.home.RegisterFailedActivity;
import com.jalverio.doctors.activity.home.RegisterInformationActivity;
import com.jalverio.doctors.activity.home.RegisterMobileActivity;
import com.jalverio.doctors.activity.home.RegisterSuccessActivity;
import com.jalverio.doctors.activity.home.RegisterUpDataActivity;
import com.personal.baseutils.Api;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import stubs.server.Server;

/** Applying to become a partner: mobile, personal information with photos, referees, and the screens of each status. */
public class PartnerApplyTest extends HomeTest {

    /**
     * Depth-first search of the view tree. It returns true at the first TextView whose own
     * visibility is VISIBLE and whose text matches exactly; parents' visibility is not checked,
     * and a tree with no match gives false.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Picks a photo in the image selector the tap opened; its upload ends when the wait spinner closes. */
    static void photo(Activity a, int id) throws Exception {
        click(a, id);
        // The click must have started the selector for a result; taking it here lets receiveResult
        // answer that exact intent.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // Named by view id, so each photo slot of one application gets its own file in the
        // activity's cache.
        File f = new File(a.getCacheDir(), "photo" + id + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A real 60×40 PNG is written so a decodable image exists at the path handed back.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers as if the selector returned OK with one path in the "select_result" list extra.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(f.getPath()))));
        // Pops the next started intent off the shadow's queue so later checks on started
        // activities begin after it.
        shadowOf(a).getNextStartedActivity();
        // Taken before waiting: the upload's dialog must be the latest one here, and the wait ends
        // when that same instance stops showing.
        Dialog spinner = ShadowDialog.getLatestDialog();
        waitFor("the upload", () -> !spinner.isShowing());
    }

    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
    }

    /**
     * Linear scan that returns the first row with this phone and fails the test with an
     * AssertionError when none matches.
     */
    JsonObject application(String phone) {
        for (JsonElement e : server.table("applications"))
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) return e.getAsJsonObject();
        throw new AssertionError("no application of " + phone);
    }

    @Test
    public void newApplicationIsSubmitted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.register);
        RegisterMobileActivity mobile = follow(login, RegisterMobileActivity.class);
        type(mobile, R.id.m_phone_et, "13600000009");
        tap(mobile, R.id.verify_code_btn);
        // The code request must show its confirmation toast before the code is read back from the
        // stub server.
        toast("验证码已发送!");
        // Types whatever code the stub server last sent to this number, so no fixed code is
        // assumed.
        type(mobile, R.id.m_code_et, Server.lastSmsCode("13600000009"));
        click(mobile, R.id.m_next_btn);

        RegisterInformationActivity info = follow(mobile, RegisterInformationActivity.class);
        type(info, R.id.name, "孙丽");
        click(info, R.id.sex_man);
        type(info, R.id.card_et, "11010119900307002x");
        // The birth date is expected to be filled from the ID number: its digits 19900307 become
        // 1990-03-07.
        assertEquals("1990-03-07", text(info, R.id.m_birth_tv));
        click(info, R.id.m_next_btn);
        // Checks the validation order: with name, gender and ID filled, the missing region is
        // reported first, and missing photos only once a region is set.
        assertEquals("请选择从业地区", lastToast());
        click(info, R.id.m_address_tv);
        PopupWindow region = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The city wheel in the popup fills asynchronously; the default selection is confirmed
        // only after it shows the city.
        waitFor("the cities", () -> shows(region.getContentView().findViewById(R.id.second_wv), "北京市"));
        region.getContentView().findViewById(R.id.btn_myinfo_sure).performClick();
        // The address shows province and city joined, here the same name twice.
        assertEquals("北京市北京市", text(info, R.id.m_address_tv));
        click(info, R.id.m_next_btn);
        assertEquals("请上传照片信息", lastToast());
        // Each slot is filled and its upload finished before the next one is tapped.
        photo(info, R.id.m_card_left_iv);
        photo(info, R.id.m_card_right_iv);
        photo(info, R.id.m_job_iv);
        click(info, R.id.m_next_btn);

        RegisterCertificationActivity referees = follow(info, RegisterCertificationActivity.class);
        type(referees, R.id.z_name, "李华");
        // Ten digits are rejected as the first referee's phone; the eleven-digit number below
        // passes.
        type(referees, R.id.z_phone, "1380000000");
        click(referees, R.id.m_next_btn);
        assertEquals("第一位人员手机号格式错误!", lastToast());
        type(referees, R.id.z_phone, "13800000002");
        click(referees, R.id.m_next_btn);
        // Submission waits on a confirmation dialog; the next screen opens only after its positive
        // button.
        confirm();
        follow(referees, RegisterUpDataActivity.class);

        JsonObject a = application("13600000009");
        assertEquals("孙丽", a.get("name").getAsString());
        // Choosing sex_man is expected to be stored as gender "1".
        assertEquals("1", a.get("gender").getAsString());
        assertEquals("110100", a.get("cityId").getAsString());
        assertEquals(-1, a.get("auditStatus").getAsInt());
        // Each photo field is stored as a URL under the app's picture base Api.PIC_URL.
        for (String k : new String[]{"frontPhotoID", "behindPhotoID", "certificatePhotos"})
            assertTrue(k, a.get(k).getAsString().startsWith(Api.PIC_URL));
        JsonArray refs = a.getAsJsonArray("references");
        // Only the first referee was filled in, so exactly one reference is stored, with type "2".
        assertEquals(1, refs.size());
        assertEquals("李华", refs.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("2", refs.get(0).getAsJsonObject().get("referenceType").getAsString());
    }

    /**
     * Opens the mobile screen without logging in and requests a code; no code is entered, so for a
     * number that already applied the caller expects its status screen to follow straight away.
     */
    RegisterMobileActivity ask(String phone) {
        RegisterMobileActivity mobile = open(RegisterMobileActivity.class, new Intent());
        type(mobile, R.id.m_phone_et, phone);
        tap(mobile, R.id.verify_code_btn);
        return mobile;
    }

    @Test
    public void eachStatusHasItsScreenAndARefusedOneIsResubmitted() {
        // Each number is expected to lead to a different screen: under review, passed, or refused.
        follow(ask("13600000001"), RegisterUpDataActivity.class);
        RegisterSuccessActivity passed = follow(ask("13600000003"), RegisterSuccessActivity.class);
        click(passed, R.id.m_login_btn);
        follow(passed, LoginActivity.class);

        RegisterFailedActivity refused = follow(ask("13600000002"), RegisterFailedActivity.class);
        click(refused, R.id.m_next_btn);
        RegisterInformationActivity info = follow(refused, RegisterInformationActivity.class);
        // The refused application is loaded into the form asynchronously; its saved name, region
        // and birth date must be present before editing.
        waitFor("the application", () -> text(info, R.id.name).equals("吴刚"));
        assertEquals("上海市上海市", text(info, R.id.m_address_tv));
        assertEquals("1983-12-09", text(info, R.id.m_birth_tv));
        type(info, R.id.name, "吴强");
        click(info, R.id.m_next_btn);
        // The reloaded ID number is rejected on the next press, so a valid 18-character number is
        // typed before trying again.
        assertEquals("请输入正确的身份证号码", lastToast());
        type(info, R.id.card_et, "310101198312090019");
        click(info, R.id.m_next_btn);

        RegisterCertificationActivity referees = follow(info, RegisterCertificationActivity.class);
        // The saved first referee is reloaded with its type radio z_type_ys checked; a second
        // referee is then added with y_type_gz.
        waitFor("the referees", () -> text(referees, R.id.z_name).equals("李华"));
        assertTrue(((RadioButton) referees.findViewById(R.id.z_type_ys)).isChecked());
        type(referees, R.id.y_name, "王磊");
        type(referees, R.id.y_phone, "13800000003");
        click(referees, R.id.y_type_gz);
        click(referees, R.id.m_next_btn);
        confirm();
        follow(referees, RegisterUpDataActivity.class);

        JsonObject a = application("13600000002");
        assertEquals("吴强", a.get("name").getAsString());
        assertEquals("310101198312090019", a.get("iDCard").getAsString());
        assertEquals(-1, a.get("auditStatus").getAsInt());
        JsonArray refs = a.getAsJsonArray("references");
        assertEquals(2, refs.size());
        // The resubmission keeps the first referee's type "2" and stores the second, chosen with
        // y_type_gz, as "1".
        assertEquals("2", refs.get(0).getAsJsonObject().get("referenceType").getAsString());
        assertEquals("王磊", refs.get(1).getAsJsonObject().get("name").getAsString());
        assertEquals("1", refs.get(1).getAsJsonObject().get("referenceType").getAsString());
    }
}
