package com.jalverio.doctors.classroom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.jalverio.doctors.AppTest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The tests of this area run on a device where the user has granted the app's permissions. */
public abstract class Base extends AppTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void granted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    /** Like follow, and the screen is destroyed when the test ends, so that it leaves its IM group and live room (the IM stand-in outlives a test). */
    protected <T extends Activity> T enter(Activity from, Class<T> expected) {
        Intent intent = nextStarted(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(expected, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The user turns the device: the entered screen is rebuilt from its saved state. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T turn(T screen) {
        for (ActivityController<?> c : opened) if (c.get() == screen) return (T) c.recreate().get();
        throw new AssertionError("not entered");
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }
}
