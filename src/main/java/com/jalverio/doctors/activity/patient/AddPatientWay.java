package com.jalverio.doctors.activity.patient;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;

/**
 * Add-patient screen: shows the AddPatientFragment form, whose layout carries the title bar;
 * the fragment closes this screen once the patient is saved.
 */
public class AddPatientWay extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AddPatientFragment()).commit();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ((TextView) findViewById(R.id.m_title_tv)).setText("新增患者");
        findViewById(R.id.m_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
