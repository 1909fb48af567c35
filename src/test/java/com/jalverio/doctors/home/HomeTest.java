package com.jalverio.doctors.home;

import android.app.Activity;
import android.content.Intent;

import com.jalverio.doctors.AppTest;

/** Base of this area's tests: taps, toasts and screens. */
public abstract class HomeTest extends AppTest {

    /** Taps a button that ignores a second tap within half a second (Utils.isFastDoubleClick). */
    static void tap(Activity a, int id) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        click(a, id);
    }

    static void toast(String expected) {
        waitFor("toast " + expected, () -> expected.equals(lastToast()));
    }

    static String screen(Intent i) {
        return i == null ? null : i.getComponent().getClassName();
    }
}
