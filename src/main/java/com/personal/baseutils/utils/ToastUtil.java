/*
 * Shows a short toast through the application context and ignores a null context.
 */
package com.personal.baseutils.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void show(Context context, String msg) {
        if (context != null) Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
