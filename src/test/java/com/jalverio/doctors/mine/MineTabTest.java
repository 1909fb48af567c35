/*
 * Checks the mine tab's profile summary and its call and chat actions against seeded data for user
 * 1001, whose superior is 李华 (user 1002, phone 13800000002). Each call action goes through a
 * confirm dialog and then the phone-permission answer before a call intent is started. A denied
 * permission starts nothing. One test logs in as the superior instead, whose own profile has no
 * superior, so the call and chat views are hidden.
 */
package com.jalverio.doctors.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.LoginActivity;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.message.ChatFriendNewActivity;
import com.jalverio.doctors.activity.mine.AboutActivity;
import com.jalverio.doctors.activity.mine.SetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The mine tab (MineFragment): profile summary, calling or chatting with my superior doctor, customer service, About. */
public class MineTabTest extends MineBase {

    @Test
    public void profileSummaryShowsAccountScoreBalanceAndSuperior() {
        // Score, balance, the second amount and the hospital come from the seeded profile. The
        // call and chat views are visible because this user has a superior.
        MainActivity main = mineTab();
        assertEquals("120", shown(main, R.id.score));
        assertEquals("¥1280.50", shown(main, R.id.money));
        assertEquals("¥320.00", shown(main, R.id.balance_money));
        assertEquals("北京大学第一医院", shown(main, R.id.hospital_name));
        assertEquals(View.VISIBLE, mine(main).findViewById(R.id.phone).getVisibility());
        assertEquals(View.VISIBLE, mine(main).findViewById(R.id.message).getVisibility());
    }

    @Test
    public void callOrChatWithMySuperiorDoctor() {
        MainActivity main = mineTab();
        tap(main, R.id.phone);
        // The call goes through a confirm dialog, then the permission request; only a granted
        // permission leads to the call intent.
        confirm();
        allow(main);
        Intent call = nextStarted(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());

        // Chat needs no permission; the intent carries the superior's userId and name.
        tap(main, R.id.message);
        Intent chat = nextStarted(main);
        assertEquals(ChatFriendNewActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1002", chat.getStringExtra("userId"));
        assertEquals("李华", chat.getStringExtra("name"));
    }

    @Test
    public void noSuperiorNoCallOrChat() {
        // Logs in by hand instead of through `mineTab`, because `mineTab` waits for a superior's
        // name that this user does not have.
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.mobile_et, "13800000002");
        type(login, R.id.password_et, PASSWORD);
        click(login, R.id.login_btn);
        MainActivity main = follow(login, MainActivity.class);
        click(main, R.id.mine_ll);
        waitFor("the mine tab", () -> mine(main) != null && shown(main, R.id.m_name_iv).equals("李华医生"));
        requestsAnswered();
        assertFalse(mine(main).findViewById(R.id.phone).isShown());
        assertFalse(mine(main).findViewById(R.id.message).isShown());
    }

    /**
     * The first call is allowed and starts the service number's call intent. The second is denied:
     * its dialog stays showing and no activity is started.
     */
    @Test
    public void callCustomerServiceOnlyWithThePhonePermission() {
        MainActivity main = mineTab();
        tap(main, R.id.m_service_phone_ll);
        confirm();
        allow(main);
        assertEquals("tel:400-000-0000", nextStarted(main).getDataString());

        tap(main, R.id.m_service_phone_ll);
        confirm();
        answer(main, false);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aboutShowsTheVersion() {
        MainActivity main = mineTab();
        tap(main, R.id.my_set);
        SetActivity set = follow(main, SetActivity.class);
        click(set, R.id.about);
        AboutActivity about = follow(set, AboutActivity.class);
        assertEquals("版本号:1.0", text(about, R.id.version_textView));
    }
}
