/*
 * Drives the login screens end to end against the stub server. login opens a fresh LoginActivity
 * and submits the typed fields; the other tests go from that screen to SMS login, the WeChat
 * callback and bind screen, or the forgotten-password flow. Codes are read back with
 * Server.lastSmsCode. Each successful path follows on to MainActivity and checks the account that
 * was saved.
 */
package com.jalverio.doctors.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.ForgetActivity;
import com.jalverio.doctors.activity.home.LoginActivity;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.home.MobileLoginActivity;
import com.jalverio.doctors.activity.home.RegisterTwoActivity;
import com.jalverio.doctors.activity.mine.WxBindActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.wxapi.WXEntryActivity;
import com.personal.baseutils.Api;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Server;

/** Logging in: password (refusals), SMS code, WeChat with a bound mobile, and a forgotten password. */
public class LoginTest extends HomeTest {

    static LoginActivity login(String mobile, String password) {
        // A new activity per call, so each attempt starts with empty fields.
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.mobile_et, mobile);
        type(login, R.id.password_et, password);
        click(login, R.id.login_btn);
        return login;
    }

    @Test
    public void passwordLoginRefusals() {
        // Empty fields are refused locally, so the toast is read at once; the server's refusals
        // below need toast's wait.
        login("", PASSWORD);
        assertEquals("请输入手机号!", lastToast());
        login(DOCTOR_MOBILE, "");
        assertEquals("请输入密码!", lastToast());
        LoginActivity wrong = login(DOCTOR_MOBILE, "654321");
        toast("手机号或密码错误");
        assertFalse(wrong.isFinishing());
        // This mobile has an account but not a doctor's account, so the login is refused and
        // nothing is saved.
        login("13900000001", PASSWORD);
        toast("该账号不是医生账号");
        assertFalse(AccountInfo.getInstance().isExist());
    }

    @Test
    public void smsCodeLogin() {
        // Storage permission is granted up front, since HomeTest has no setup that grants it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.verify_tv);
        MobileLoginActivity sms = follow(login, MobileLoginActivity.class);
        type(sms, R.id.mobile_et, "13800000009");
        // tap sleeps past the half-second double-tap guard, so the second press below is not
        // ignored.
        tap(sms, R.id.verify_code_btn);
        toast("用户不存在!");

        type(sms, R.id.mobile_et, DOCTOR_MOBILE);
        tap(sms, R.id.verify_code_btn);
        toast("验证码已发送!");
        String code = Server.lastSmsCode(DOCTOR_MOBILE);
        // The wrong code is whichever of 000000 and 111111 differs from the real one, so it can
        // never match by chance.
        type(sms, R.id.verify_code_et, code.equals("000000") ? "111111" : "000000");
        click(sms, R.id.login_btn);
        toast("验证码错误");

        type(sms, R.id.verify_code_et, code);
        click(sms, R.id.login_btn);
        follow(sms, MainActivity.class);
        assertEquals(DOCTOR_MOBILE, AccountInfo.getInstance().loadAccount().mobile);
        // The saved account holds the same token that Api now uses for requests.
        assertEquals(Api.token, AccountInfo.getInstance().loadAccount().token);
    }

    @Test
    public void wechatLoginBindsMobile() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.wechat_tv);
        // the WeChat app answers the auth request with the code of the user who agreed
        WXEntryActivity entry = open(WXEntryActivity.class, new Intent());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = Server.wechatCode("oWxDoctor0001");
        entry.onResp(resp);
        WxBindActivity bind = follow(entry, WxBindActivity.class);
        // The bind screen receives the openid and nickname that the server returned for the code.
        assertEquals("oWxDoctor0001", bind.getIntent().getStringExtra("openid"));
        assertEquals("微信用户小张", bind.getIntent().getStringExtra("nickname"));

        type(bind, R.id.mobile_et, DOCTOR_MOBILE);
        click(bind, R.id.verify_code_btn);
        toast("验证码已发送!");
        // the server, not the app, checks the typed code
        type(bind, R.id.verify_code_et, "x");
        click(bind, R.id.m_complete_btn);
        toast("验证码错误");
        // the code sent to the doctor's number does not bind another number typed afterwards
        type(bind, R.id.mobile_et, "13800009999");
        type(bind, R.id.verify_code_et, Server.lastSmsCode(DOCTOR_MOBILE));
        // The reset means lastToast can only return a toast raised by this click, which the app
        // raises without asking the server.
        ShadowToast.reset();
        click(bind, R.id.m_complete_btn);
        assertEquals("请输入正确的验证码!", lastToast());

        type(bind, R.id.mobile_et, DOCTOR_MOBILE);
        // The mobile is set back to the doctor's, with the real code still in the field, so the
        // binding succeeds.
        click(bind, R.id.m_complete_btn);
        follow(bind, MainActivity.class);
        assertEquals("1001", AccountInfo.getInstance().loadAccount().userId);
        // Binding awards points: the server logs a score change for user 1001 with the
        // WeChat-binding description.
        waitFor("the points for binding WeChat", () -> {
            for (JsonElement e : server.table("scores"))
                if ("1001".equals(e.getAsJsonObject().get("userId").getAsString()) && "绑定微信".equals(e.getAsJsonObject().get("changeDesc").getAsString())) return true;
            return false;
        });
        // User 1001's row now carries the bound openid.
        for (JsonElement e : server.table("users"))
            if ("1001".equals(e.getAsJsonObject().get("userId").getAsString()))
                assertEquals("oWxDoctor0001", e.getAsJsonObject().get("wx_OpenId").getAsString());
    }

    @Test
    public void forgotPasswordThenLogIn() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.forget_tv);
        ForgetActivity forget = follow(login, ForgetActivity.class);
        type(forget, R.id.mobile_et, DOCTOR_MOBILE);
        tap(forget, R.id.verify_code_btn);
        toast("验证码已发送!");
        type(forget, R.id.verify_code_et, Server.lastSmsCode(DOCTOR_MOBILE));
        click(forget, R.id.m_next_btn);
        RegisterTwoActivity reset = follow(forget, RegisterTwoActivity.class);
        type(reset, R.id.password_et, "abc123");
        type(reset, R.id.next_password_et, "abc124");
        click(reset, R.id.login_btn);
        // Mismatched passwords are refused before any request, so the toast is immediate.
        assertEquals("两次密码输入不相同，请重新输入!", lastToast());
        type(reset, R.id.next_password_et, "abc123");
        click(reset, R.id.login_btn);
        toast("密码修改成功!");
        assertNotNull(follow(reset, LoginActivity.class));
        // the reset itself proves the code and uses it up
        assertNull(Server.lastSmsCode(DOCTOR_MOBILE));

        // The old password now fails and the new one logs in, so the reset reached the server.
        login(DOCTOR_MOBILE, PASSWORD);
        toast("手机号或密码错误");
        follow(login(DOCTOR_MOBILE, "abc123"), MainActivity.class);
        assertTrue(AccountInfo.getInstance().isExist());
    }
}
