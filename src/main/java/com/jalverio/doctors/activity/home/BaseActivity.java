/*
 * Base for the app's screens. After the platform setup, it stores the activity itself in activity
 * and context for subclasses and their callbacks.
 */
package com.jalverio.doctors.activity.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    protected Activity activity;
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
    }
}
