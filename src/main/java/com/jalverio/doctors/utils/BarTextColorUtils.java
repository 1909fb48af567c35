package com.jalverio.doctors.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Switches the status bar text between dark (on a light bar) and light.
 */
public class BarTextColorUtils {

    public static void StatusBarLightMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
