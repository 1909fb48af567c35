package com.jalverio.doctors.dialog;

import android.app.Dialog;
import android.content.Context;

import com.jalverio.doctors.R;

/** Tells the doctor that the invitation went out. */
public class InviteDialog extends Dialog {
    public InviteDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_invite);
        findViewById(R.id.m_sure_tv).setOnClickListener(v -> dismiss());
    }
}
