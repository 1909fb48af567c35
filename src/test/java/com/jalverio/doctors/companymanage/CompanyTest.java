package com.jalverio.doctors.companymanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalverio.doctors.AppTest;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.message.ChatFriendNewActivity;
import com.personal.baseutils.Api;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Shared steps of the doctors, reps and commissions tests: the workbench entries, dialogs and popups. */
abstract class CompanyTest extends AppTest {

    /** The next screen opened from this one, past the system's permission prompts (MainActivity asks for storage). */
    static Intent next(Activity from) {
        Intent i;
        do i = nextStarted(from); while (i.getComponent() == null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()));
        return i;
    }

    static <T extends Activity> T go(Activity from, Class<T> screen) {
        Intent i = next(from);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    /** Logs in and taps a workbench entry (R.id.m_doctor or R.id.m_medicine). */
    static <T extends Activity> T fromWorkbench(int entry, Class<T> screen) {
        return enter(workbench(), entry, screen);
    }

    static MainActivity workbench() {
        MainActivity main = logIn();
        waitFor("the workbench", () -> main.findViewById(R.id.m_doctor) != null);
        return main;
    }

    static <T extends Activity> T enter(MainActivity main, int entry, Class<T> screen) {
        click(main, entry);
        return go(main, screen);
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F page(FragmentActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (F) f;
        throw new AssertionError("no " + type.getSimpleName() + " in " + a.getClass().getSimpleName());
    }

    /** Opens the title bar's popup (R.id.m_right_iv) and taps R.id.change or R.id.delete in it. */
    static void popup(Activity a, int item) {
        click(a, R.id.m_right_iv);
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        p.getContentView().findViewById(item).performClick();
    }

    /** Checks the open confirm dialog's message and taps its positive button. */
    static void confirm(String message) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(message, ((TextView) d.findViewById(R.id.message)).getText().toString());
        d.findViewById(R.id.positive).performClick();
    }

    /** Taps a row's phone button, confirms, allows the call permission the screen then asks for, and checks the dialled number. */
    static void call(Activity a, View row, String mobile) {
        row.findViewById(R.id.phone).performClick();
        confirm("是否拨打电话?");
        ShadowActivity.PermissionsRequest q = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, q.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(q.requestedPermissions);
        a.onRequestPermissionsResult(q.requestCode, q.requestedPermissions, new int[q.requestedPermissions.length]);
        Intent dial = next(a);
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:" + mobile, dial.getDataString());
    }

    /** Taps a row's message button and checks that the chat with that user opens. */
    static void chat(Activity a, View row, String userId) {
        row.findViewById(R.id.message).performClick();
        Intent chat = next(a);
        assertEquals(ChatFriendNewActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(userId, chat.getStringExtra("userId"));
    }

    /** A request straight to the server stand-in with the logged-in token (data another screen or user makes). */
    static String post(String name, String... kv) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("doctors.server") + "hb/" + name).openConnection();
        c.setDoOutput(true);
        StringBuilder b = new StringBuilder("token=" + Api.token);
        for (int i = 0; i < kv.length; i += 2) b.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        try (OutputStream o = c.getOutputStream()) { o.write(b.toString().getBytes(StandardCharsets.UTF_8)); }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) { for (int n; (n = in.read()) >= 0; ) out.write(n); }
        String s = new String(out.toByteArray(), StandardCharsets.UTF_8);
        assertTrue(s, s.contains("\"code\":\"1001\""));
        return s;
    }
}
