/*
 * Tests the mine tab's account screens against user 1001's record in the server's "users" table,
 * read through me. userinfo opens the personal info list and waits for its values. The avatar test
 * answers the image picker's and cropper's intents with files it writes itself, then downloads the
 * stored photo to compare bytes. Other tests cover WeChat binding through WXEntryActivity, mobile
 * and password changes with their validation order, and privacy switches that a new screen reads
 * back.
 */
package com.jalverio.doctors.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.SwitchCompat;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.LoginActivity;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.mine.ChangeMobileActivity;
import com.jalverio.doctors.activity.mine.ChangePasswordActivity;
import com.jalverio.doctors.activity.mine.PrivacyActivity;
import com.jalverio.doctors.activity.mine.SetActivity;
import com.jalverio.doctors.activity.mine.UserinfoActivity;
import com.jalverio.doctors.activity.mine.WxBindActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.wxapi.WXEntryActivity;
import com.personal.baseutils.Api;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import stubs.server.Server;

/** Personal info and avatar, WeChat binding, mobile, password and privacy settings. */
public class AccountSettingsTest extends MineBase {

    /**
     * Taps the header on the mine tab and waits until row 0's value is non-null and non-empty, so
     * the list has loaded before its rows are read.
     */
    static UserinfoActivity userinfo(MainActivity main) {
        tap(main, R.id.m_head_ll);
        UserinfoActivity u = follow(main, UserinfoActivity.class);
        waitFor("my info", () -> row(u, R.id.m_info_lv, 0, R.id.time) != null && !row(u, R.id.m_info_lv, 0, R.id.time).isEmpty());
        return u;
    }

    static JsonObject me(Server server) {
        return record(server.table("users"), "userId", "1001");
    }

    /**
     * Writes a 40 by 40 bitmap in the given format at quality 90, and closes the stream before the
     * file is read.
     */
    static void write(File f, Bitmap.CompressFormat format) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
    }

    @Test
    public void personalInfoAndANewAvatarUploadedAndShownFromTheServer() throws Exception {
        MainActivity main = mineTab();
        UserinfoActivity u = userinfo(main);
        // Rows 0 to 4 hold name, gender, mobile, region and WeChat binding state.
        assertEquals("张明", row(u, R.id.m_info_lv, 0, R.id.time));
        assertEquals("男", row(u, R.id.m_info_lv, 1, R.id.time));
        assertEquals("13800000001", row(u, R.id.m_info_lv, 2, R.id.time));
        assertEquals("北京市 北京市 东城区", row(u, R.id.m_info_lv, 3, R.id.time));
        assertEquals("未绑定", row(u, R.id.m_info_lv, 4, R.id.time));

        click(u, R.id.m_head_ll);
        allow(u);
        Intent picker = nextStarted(u);
        File photo = new File(Environment.getExternalStorageDirectory(), "photo.png");
        write(photo, Bitmap.CompressFormat.PNG);
        // The picker's result carries the chosen path in a string list under "select_result".
        shadowOf(u).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        Intent crop = nextStarted(u);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop intent names its output file through EXTRA_OUTPUT; the test writes a JPEG there
        // itself and keeps its bytes before handing back the result.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        write(cropped, Bitmap.CompressFormat.JPEG);
        byte[] sent = Files.readAllBytes(cropped.toPath());
        shadowOf(u).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The upload counts as done when the stored photo URL names small.jpg.
        waitFor("the new avatar saved", () -> me(server).get("photourl").getAsString().contains("small.jpg"));
        try (InputStream in = new URL(me(server).get("photourl").getAsString()).openStream()) {
            byte[] got = new byte[sent.length];
            int n = 0;
            // Reads until the buffer is full or the stream ends, so a shorter download leaves
            // zeros that fail the comparison.
            for (int r; n < got.length && (r = in.read(got, n, got.length - n)) > 0; ) n += r;
            assertArrayEquals(sent, got);
        }
        // The locally saved account ends up with the same photo URL as the server.
        waitFor("the mine tab showing it", () -> me(server).get("photourl").getAsString().equals(AccountInfo.getInstance().loadAccount().photourl));
    }

    @Test
    public void bindThenUnbindWeChat() {
        MainActivity main = mineTab();
        UserinfoActivity u = userinfo(main);
        ((ListView) u.findViewById(R.id.m_info_lv)).performItemClick(null, 4, 4);
        // WeChat answers the auth request of the user who agreed
        WXEntryActivity entry = open(WXEntryActivity.class, new Intent());
        SendAuth.Resp resp = new SendAuth.Resp();
        // Uses the response code that the server maps to this open id, so the binding stores that
        // id.
        resp.code = Server.wechatCode("oWxDoctor0001");
        entry.onResp(resp);
        WxBindActivity bind = follow(entry, WxBindActivity.class);
        type(bind, R.id.mobile_et, DOCTOR_MOBILE);
        click(bind, R.id.verify_code_btn);
        waitFor("the code sent", () -> "验证码已发送!".equals(lastToast()));
        type(bind, R.id.verify_code_et, Server.lastSmsCode(DOCTOR_MOBILE));
        click(bind, R.id.m_complete_btn);
        // Completing the bind returns to the main screen.
        follow(bind, MainActivity.class);
        assertEquals("oWxDoctor0001", me(server).get("wx_OpenId").getAsString());

        UserinfoActivity again = userinfo(main);
        assertEquals("已绑定", row(again, R.id.m_info_lv, 4, R.id.time));
        ((ListView) again.findViewById(R.id.m_info_lv)).performItemClick(null, 4, 4);
        // Tapping the bound row asks for confirmation before unbinding.
        confirm();
        waitFor("unbound", () -> "未绑定".equals(row(again, R.id.m_info_lv, 4, R.id.time)));
        assertEquals("解绑成功!", lastToast());
        // Unbinding removes the wx_OpenId field from the record rather than blanking it.
        assertFalse(me(server).has("wx_OpenId"));
    }

    @Test
    public void changeMobileWithTheSmsCode() {
        MainActivity main = mineTab();
        UserinfoActivity u = userinfo(main);
        ((ListView) u.findViewById(R.id.m_info_lv)).performItemClick(null, 2, 2);
        ChangeMobileActivity c = follow(u, ChangeMobileActivity.class);
        type(c, R.id.m_password_et, PASSWORD);
        type(c, R.id.m_mobile_et, "13800009999");
        click(c, R.id.m_verify_code_btn);
        waitFor("the code sent", () -> "验证码已发送!".equals(lastToast()));
        type(c, R.id.m_verify_code_et, Server.lastSmsCode("13800009999"));
        click(c, R.id.m_sure_tv);
        waitFor("the change", c::isFinishing);
        assertEquals("修改手机号成功!", lastToast());
        assertEquals("13800009999", me(server).get("mobile").getAsString());
        // Both the server record and the locally saved account get the new number.
        assertEquals("13800009999", AccountInfo.getInstance().loadAccount().mobile);
    }

    @Test
    public void changeMobileRules() {
        MainActivity main = mineTab();
        tap(main, R.id.my_set);
        SetActivity set = follow(main, SetActivity.class);
        click(set, R.id.change_phone);
        ChangeMobileActivity c = follow(set, ChangeMobileActivity.class);
        click(c, R.id.m_sure_tv);
        // These two refusals are asserted at once, without waiting, while the server's refusals
        // below need waitFor.
        assertEquals("请输入密码!", lastToast());
        type(c, R.id.m_password_et, "wrong1");
        type(c, R.id.m_mobile_et, "13800000002");
        click(c, R.id.m_sure_tv);
        assertEquals("请输入验证码!", lastToast());
        type(c, R.id.m_verify_code_et, "123456");
        click(c, R.id.m_sure_tv);
        // The wrong password is refused first; with the right password, the already registered
        // number is refused next.
        waitFor("the refusal", () -> "原密码错误".equals(lastToast()));
        type(c, R.id.m_password_et, PASSWORD);
        click(c, R.id.m_sure_tv);
        waitFor("the refusal", () -> "该手机号已注册".equals(lastToast()));
        // Neither refusal changes the stored mobile.
        assertEquals(DOCTOR_MOBILE, me(server).get("mobile").getAsString());
    }

    @Test
    public void changePasswordThenLogInWithIt() {
        MainActivity main = mineTab();
        tap(main, R.id.m_change_psw_ll);
        ChangePasswordActivity c = follow(main, ChangePasswordActivity.class);
        type(c, R.id.m_old_pwd_et, PASSWORD);
        type(c, R.id.m_new_pwd_et, "654321");
        type(c, R.id.m_next_new_et, "654321");
        click(c, R.id.m_sure_tv);
        LoginActivity login = follow(c, LoginActivity.class);
        type(login, R.id.mobile_et, DOCTOR_MOBILE);
        type(login, R.id.password_et, PASSWORD);
        click(login, R.id.login_btn);
        // After the change, the old password no longer logs in.
        waitFor("the refusal", () -> "手机号或密码错误".equals(lastToast()));
        type(login, R.id.password_et, "654321");
        click(login, R.id.login_btn);
        // the same doctor again: the login screen closes onto the main screen still open below it
        waitFor("logged in", login::isFinishing);
        // The token in use matches the one saved with the account.
        assertEquals(Api.token, AccountInfo.getInstance().loadAccount().token);
    }

    @Test
    public void changePasswordRules() {
        MainActivity main = mineTab();
        tap(main, R.id.m_change_psw_ll);
        ChangePasswordActivity c = follow(main, ChangePasswordActivity.class);
        click(c, R.id.m_sure_tv);
        assertEquals("原密码为空!", lastToast());
        type(c, R.id.m_old_pwd_et, "000000");
        type(c, R.id.m_new_pwd_et, "6543");
        click(c, R.id.m_sure_tv);
        // The screen's own checks run in order: empty old password, then a new password under six
        // characters, then a mismatched repeat; only after those does the server judge the old
        // password.
        assertEquals("新密码不能少于6位!", lastToast());
        type(c, R.id.m_new_pwd_et, "654321");
        type(c, R.id.m_next_new_et, "654322");
        click(c, R.id.m_sure_tv);
        assertEquals("2次输入新密码不一致!", lastToast());
        type(c, R.id.m_next_new_et, "654321");
        click(c, R.id.m_sure_tv);
        waitFor("the refusal", () -> "原密码错误".equals(lastToast()));
        // The stored password value is unchanged; the comparison ignores case.
        assertTrue(me(server).get("passwd").getAsString().equalsIgnoreCase("e14fcd72fc01736928c70c08a0328de5"));
    }

    @Test
    public void privacySwitchesAreSavedAndShownAgain() {
        MainActivity main = mineTab();
        tap(main, R.id.my_set);
        SetActivity set = follow(main, SetActivity.class);
        click(set, R.id.yinsi);
        PrivacyActivity p = follow(set, PrivacyActivity.class);
        SwitchCompat income = p.findViewById(R.id.m_check_account_btn);
        // The income switch starts checked once the settings have loaded.
        waitFor("my settings", income::isChecked);
        settle();
        income.performClick();
        waitFor("saved", () -> "0".equals(me(server).get("privacyIncome").getAsString()));
        // Only the switched setting changes; the rules setting stays "1".
        assertEquals("1", me(server).get("privacyRules").getAsString());

        // A new screen shows the saved state again: rules still on, income off.
        PrivacyActivity again = open(PrivacyActivity.class, new Intent());
        waitFor("my settings", () -> ((SwitchCompat) again.findViewById(R.id.m_check_rule_btn)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.m_check_account_btn)).isChecked());
    }
}
