/*
 * Application subclass that puts the app context and a main-looper Handler into static fields
 * during onCreate and initializes Hawk storage. It also wraps a private SharedPreferences file
 * named base_app behind static get and put helpers. The remaining static fields hold values shared
 * between screens; none of them is set here.
 */
package com.personal.baseutils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import com.orhanobut.hawk.Hawk;
import com.personal.baseutils.model.CourseUserInfo;

/**
 * Application base: the application context, a main-thread handler, state shared between screens
 * and a small preference store.
 */
public class BaseApplication extends Application {
    public static Context context;
    public static Handler handler;
    public static String cookieStore;
    public static Typeface PIC_TEXT_TYPE;
    public static CourseUserInfo courseUserInfo;
    public static String orderId, totalFee, type, token;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        Hawk.init(context).build();
    }

    /**
     * Relies on the context stored in onCreate; a call made before that throws a
     * NullPointerException.
     */
    private static SharedPreferences sp() {
        return context.getSharedPreferences("base_app", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static void put(String key, boolean value) {
        // apply writes to disk in the background, but later reads in this process already see the
        // new value.
        sp().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
