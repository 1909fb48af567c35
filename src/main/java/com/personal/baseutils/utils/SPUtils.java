/*
 * Reads and writes key-value settings in one private SharedPreferences file. The typed getter or
 * putter is chosen from the runtime type of the value or default.
 */
package com.personal.baseutils.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** SharedPreferences store; get returns a value of the default's type. */
public class SPUtils {
    /**
     * Every call opens the same "share_data" file, so all keys share one namespace.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    public static boolean contains(Context context, String key) {
        return sp(context).contains(key);
    }

    public static Object get(Context context, String key, Object def) {
        SharedPreferences sp = sp(context);
        // The default's type picks the getter, so reading a key stored under another type throws
        // ClassCastException. For example, get(key, 0) on a saved String fails.
        if (def instanceof Integer) return sp.getInt(key, (Integer) def);
        if (def instanceof Boolean) return sp.getBoolean(key, (Boolean) def);
        if (def instanceof Float) return sp.getFloat(key, (Float) def);
        if (def instanceof Long) return sp.getLong(key, (Long) def);
        // Any other default, such as a Double, makes the read a string read, using the default's
        // toString.
        return sp.getString(key, def == null ? null : def.toString());
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor e = sp(context).edit();
        // Doubles and other types are stored as their toString text. A null value goes to
        // putString, which removes the key.
        if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else e.putString(key, value == null ? null : value.toString());
        // apply updates memory at once and writes to disk in the background, without reporting a
        // failure.
        e.apply();
    }
}
