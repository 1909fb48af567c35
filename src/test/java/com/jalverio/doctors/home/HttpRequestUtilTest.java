/*
 * Calls HttpRequestUtil.httpRequest directly with a base selector and an endpoint, through an
 * Answer callback that records which of the three outcomes fired. call builds the form from
 * name/value pairs and waits until an outcome arrives. The tests check success on several bases,
 * refusals with their code and message, the session ending on 1003, a transport error's status,
 * and the no-network path, which answers at once without sending.
 */
package com.jalverio.doctors.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.jalverio.doctors.activity.home.LoginActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.MD5Util;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.finalteam.okhttpfinal.RequestParams;
import stubs.server.Server;

/**
 * HttpRequestUtil's rules, called as the app calls it: "1001" is success on every base, any other code reaches onDefeat,
 * "1003" also ends the session, a transport failure reaches onFailure, and without a network nothing is sent.
 */
public class HttpRequestUtilTest extends HomeTest {

    /**
     * Keeps only the latest outcome; how stays null until one arrives, and call waits on that.
     */
    static class Answer implements LoginRequestCallback {
        String how, code, msg;
        LoginResponse response;

        @Override
        public void onSuccess(LoginResponse response) {
            how = "success";
            this.response = response;
        }

        @Override
        public void onDefeat(String code, String msg) {
            how = "defeat";
            this.code = code;
            this.msg = msg;
        }

        @Override
        public void onFailure(int errorCode, String msg) {
            how = "failure";
            // The numeric error is kept as text so tests compare it like a server code; a 404
            // status becomes "404".
            code = String.valueOf(errorCode);
            this.msg = msg;
        }
    }

    /**
     * The varargs are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException on the
     * last name.
     */
    static Answer call(int from, String api, String... form) {
        RequestParams params = new RequestParams();
        for (int i = 0; i < form.length; i += 2) params.addFormDataPart(form[i], form[i + 1]);
        Answer a = new Answer();
        HttpRequestUtil.httpRequest(from, api, params, a);
        waitFor("the answer of " + api, () -> a.how != null);
        return a;
    }

    @Test
    public void successOnEveryBaseAndRefusalsReachOnDefeat() {
        Answer a = call(1, Api.hf_login_ap, "mobile", DOCTOR_MOBILE, "passwd", MD5Util.encrypt(PASSWORD), "appid", Api.appid);
        assertEquals("success", a.how);
        assertEquals("1001", a.response.code);
        assertEquals("success", call(5, Api.Is_Register, "mobile", "13600000001").how);
        assertEquals("success", call(3, Api.get_app_version, "appType", Api.appid).how);
        // Base 8 is given a full URL here and in the failure test, while the other bases take a
        // bare endpoint.
        assertEquals("success", call(8, Api.BASE_HB_URL + Api.initLiveSDK).how);

        // The same login with a wrong password ends in onDefeat with 1002 and the server's
        // message.
        a = call(1, Api.hf_login_ap, "mobile", DOCTOR_MOBILE, "passwd", MD5Util.encrypt("654321"), "appid", Api.appid);
        assertEquals("defeat", a.how);
        assertEquals("1002", a.code);
        assertEquals("手机号或密码错误", a.msg);
        a = call(5, Api.get_Apply, "id", "404");
        assertEquals("defeat", a.how);
        assertEquals("1002", a.code);
    }

    @Test
    public void unknownTokenEndsTheSession() {
        for (int from : new int[]{1, 5}) {
            UserInfos saved = new UserInfos();
            saved.userId = "1001";
            // Each round uses its own token, so the second base is not tested with a token the
            // first round already cleared.
            saved.token = "forged" + from;
            AccountInfo.getInstance().saveAccount(saved);
            Api.token = saved.token;
            Answer a = call(from, Api.checkUser, "userId", "1001", "friendId", "2001");
            assertEquals("defeat", a.how);
            assertEquals("1003", a.code);
            // On both bases, 1003 clears Api.token and the saved account, then starts
            // LoginActivity.
            assertNull(Api.token);
            assertFalse(AccountInfo.getInstance().isExist());
            Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), screen(login));
            // The login screen is started from outside an activity, which Android accepts only
            // with FLAG_ACTIVITY_NEW_TASK.
            assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
    }

    @Test
    public void transportFailureAndNoNetworkReachOnFailure() {
        // The missing/ path yields HTTP 404, which reaches onFailure with that status as its code.
        Answer a = call(8, Api.HOST + "missing/" + Api.hf_sms, "mobile", DOCTOR_MOBILE);
        assertEquals("failure", a.how);
        assertEquals("404", a.code);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null network info stands for no connection at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        a = new Answer();
        // There is no wait here: without a network the answer is given before httpRequest returns,
        // so how is already set.
        HttpRequestUtil.httpRequest(1, Api.hf_sms, new RequestParams(), a);
        assertEquals("failure", a.how);
        assertEquals("-1", a.code);
        assertEquals("无网络", a.msg);
        // A second send without a network; no SMS code exists afterwards, so nothing reached the
        // server.
        call(1, Api.hf_sms, "mobile", DOCTOR_MOBILE);
        assertNull(Server.lastSmsCode(DOCTOR_MOBILE));
    }
}
