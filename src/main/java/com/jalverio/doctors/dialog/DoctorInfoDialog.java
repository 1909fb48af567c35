/*
 * Displays a fixed piece of text in a light device-default dialog without an action bar.
 */
package com.jalverio.doctors.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;

public class DoctorInfoDialog extends Dialog{

    String info;

    public DoctorInfoDialog(@NonNull Context context,String info) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        this.info=info;
    }

    @BindView(R.id.tvInfo)
    TextView tvInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_doctor_info);
        ButterKnife.bind(this);

        // info is captured in the constructor and applied only here, after bind, so it appears
        // once the dialog is first created.
        tvInfo.setText(info);
    }
}
