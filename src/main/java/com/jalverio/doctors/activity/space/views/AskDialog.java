/*
 * Subclass of ShareToWXDialog that passes the context, info text and runnable straight through and
 * adds no behaviour of its own.
 */
package com.jalverio.doctors.activity.space.views;

import android.content.Context;
import android.support.annotation.NonNull;

public class AskDialog extends ShareToWXDialog {
    public AskDialog(@NonNull Context context, String info, Runnable runnable) {
        super(context, info, runnable);
    }

}
