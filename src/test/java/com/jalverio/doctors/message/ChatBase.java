package com.jalverio.doctors.message;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalverio.doctors.AppTest;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.LoginActivity;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.message.MessageEvent;
import com.jalverio.doctors.model.NearContactInfo;
import com.personal.baseutils.Api;
import com.tencent.IMStore;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.personal.baseutils.utils.Utils;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import io.realm.Realm;

/** Chat tests start from an empty IM store and empty local (Realm) stores: both live in the process. */
public abstract class ChatBase extends AppTest {
    static final String OTHER_MOBILE = "13800000002";

    @Before
    public void emptyStores() {
        for (String f : new String[]{"profiles", "friends", "requests", "groups", "convs"}) ((Map<?, ?>) get(IMStore.class, f, null)).clear();
        imSessionEnds();
        ((Map<?, ?>) get(Realm.class, "STORES", null)).clear();
        screensGone();
        Api.token = "";
    }

    /** Answers still on their way arrive within the test that asked for them. */
    @After
    public void settle() {
        long end = System.currentTimeMillis() + 300;
        waitFor("the last answers", () -> System.currentTimeMillis() > end);
    }

    /** The screens shown so far hear no more messages or events, as after a logout or a new start of the app. */
    static void screensGone() {
        MessageEvent.getInstance().deleteObservers();
        Map<?, ?> subscribers = (Map<?, ?>) get(EventBus.class, "typesBySubscriber", EventBus.getDefault());
        for (Object o : new ArrayList<>(subscribers.keySet())) if (o instanceof Activity || o instanceof Fragment) EventBus.getDefault().unregister(o);
    }

    /** The IM session of the user logged in so far ends (the process is started anew for the next user). */
    static void imSessionEnds() {
        set(IMStore.class, "me", null, null);
        set(IMStore.class, "online", null, false);
        set(ILiveLoginManager.class, "id", ILiveLoginManager.getInstance(), null);
    }

    static Field field(Class<?> c, String name) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object get(Class<?> c, String name, Object of) {
        try {
            return field(c, name).get(of);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Class<?> c, String name, Object of, Object value) {
        try {
            field(c, name).set(of, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in as another user, as after a logout: the screens of the first user no longer hear messages. */
    public static MainActivity logIn() {
        return logInAs(DOCTOR_MOBILE);
    }

    static MainActivity logInAs(String mobile) {
        screensGone();
        imSessionEnds();
        LoginActivity login = open(LoginActivity.class, new Intent());
        while (shadowOf(login).getNextStartedActivity() != null) ;
        type(login, R.id.mobile_et, mobile);
        type(login, R.id.password_et, PASSWORD);
        click(login, R.id.login_btn);
        MainActivity main = follow(login, MainActivity.class);
        waitFor("the IM login", () -> ILiveLoginManager.getInstance().isLogin());
        return main;
    }

    /** The message tab, once its list has rows. */
    static ListView messages(MainActivity main) {
        click(main, R.id.message_ll);
        waitFor("the conversations", () -> main.findViewById(R.id.near_lv) != null && ((ListView) main.findViewById(R.id.near_lv)).getAdapter().getCount() > 0);
        return main.findViewById(R.id.near_lv);
    }

    /** Taps an item of the message tab's top-right menu and opens the screen it starts. */
    static <T extends Activity> T menu(MainActivity main, int item, Class<T> next) {
        click(main, R.id.m_right_iv);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        return follow(main, next);
    }

    static void tapRow(AdapterView<?> l, int pos) {
        l.performItemClick(l.getAdapter().getView(pos, null, l), pos, pos);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a row of the list shows the text (the message tab may list a support row beside it, or not yet). */
    static boolean listed(AdapterView<?> l, String text) {
        for (int i = 0; i < l.getAdapter().getCount(); i++) if (row(l, i).contains(text)) return true;
        return false;
    }

    static int indexOf(AdapterView<?> l, String text) {
        for (int i = 0; i < l.getAdapter().getCount(); i++) if (row(l, i).contains(text)) return i;
        throw new AssertionError(text + " not listed");
    }

    /** Forgets the screens started so far, so that the next one is the one a tap starts. */
    static void drain(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) ;
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The user picks this file in the image selector the activity opened. */
    static void pickImage(Activity a, File f) {
        shadowOf(a).receiveResult(nextStarted(a), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(f.getPath()))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A photo on the device. */
    static File photo(Activity a, String name) throws Exception {
        File f = new File(Utils.getFileRoot(a), name);
        try (FileOutputStream out = new FileOutputStream(f)) { out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3}); }
        return f;
    }

    /** A web page of stickers, as pasted links point to: the sticker is the img in its div.centerDiv. */
    static HttpServer stickerPage() throws Exception {
        String pic = System.getProperty("doctors.server") + "pic/doctor2.png";
        HttpServer web = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        web.createContext("/", ex -> {
            byte[] b = ("<html><body><div class=\"centerDiv\"><img src=\"" + pic + "\"></div></body></html>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        web.start();
        return web;
    }

    static String stickerLink(HttpServer web) {
        return "点击[http://localhost:" + web.getAddress().getPort() + "/e/42]查看表情";
    }

    /** Holds the talk button for the given milliseconds (sliding up first, to cancel, when cancel is set). */
    static void holdToTalk(View talk, long ms, boolean cancel) {
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        if (cancel) talk.dispatchTouchEvent(MotionEvent.obtain(0, ms / 2, MotionEvent.ACTION_MOVE, 10, 40, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, ms, MotionEvent.ACTION_UP, 10, cancel ? 40 : 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many of the chat's messages show the view with this id. */
    static int showing(Activity chat, int id) {
        int n = 0;
        for (int i = 0; i < count(chat, R.id.recyclerView); i++) if (bubbleView(chat, i).findViewById(id).getVisibility() == View.VISIBLE) n++;
        return n;
    }

    /** The system notifications' row of the message tab. */
    static int systemRow(ListView l) {
        for (int i = 0; i < l.getAdapter().getCount(); i++) if ("SYSTEM".equals(((NearContactInfo) l.getItemAtPosition(i)).messageType)) return i;
        return -1;
    }

    /** The view of the first fragment of this class the activity shows. */
    static View page(FragmentActivity a, Class<?> fragment) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (fragment.isInstance(f)) return f.getView();
        throw new AssertionError(fragment.getSimpleName() + " not shown");
    }

    /** Taps the latest dialog's button. */
    static void dialogButton(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view under v showing this text (a swipe menu's button, say). */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Hands the result the finished screen set back to the screen that started it for a result. */
    static void returnResult(Activity caller, Activity done) {
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int count(Activity a, int id) {
        View v = a.findViewById(id);
        return v instanceof RecyclerView ? ((RecyclerView) v).getAdapter().getItemCount() : ((AdapterView<?>) v).getAdapter().getCount();
    }

    /** The texts shown in a row of a list (its view as the adapter makes it). */
    static String row(AdapterView<?> l, int pos) {
        return texts(l.getAdapter().getView(pos, null, l));
    }

    /** The texts of the visible views under v, joined by '|'. */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The chat's message at pos, as its list shows it. */
    static View bubbleView(Activity chat, int pos) {
        RecyclerView rv = chat.findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, pos);
        return h.itemView;
    }

    static String bubble(Activity chat, int pos) {
        return texts(bubbleView(chat, pos));
    }
}
