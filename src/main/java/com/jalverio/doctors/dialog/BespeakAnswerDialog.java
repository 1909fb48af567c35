/*
 * Shows a themed dialog with a title and two choices, and reports the go choice through an
 * OnAddressListener. The caller must set the title and the listener before the dialog is first
 * shown. onCreate inflates the layout, binds the views and applies the title a single time.
 */
package com.jalverio.doctors.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;

public class BespeakAnswerDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_answer_Later)
    TextView tv_answer_Later;
    @BindView(R.id.tv_answer_Go)
    TextView tv_answer_Go;

    private OnAddressListener onAddressListener;
    String title;
    String id;
    String content;
    String url;
    Context context;

    public void setOnAddressListener(OnAddressListener onAddressListener) {
        this.onAddressListener = onAddressListener;
    }

    public BespeakAnswerDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public void setTitle(String title, String id) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bespeak_answer);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {

        // A null title leaves whatever text the layout defines.
        if (title != null) {
            tv_title.setText(title);
        }
        tv_answer_Later.setOnClickListener(this);
        tv_answer_Go.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Views are compared by identity, so any click that is not on the go view, including the
        // later view, simply closes the dialog.
        if (v == tv_answer_Go) {
            onAddressListener.onClick();
        } else {
            dismiss();
        }
        dismiss();

    }

    public interface OnAddressListener {
        void onClick();
    }

    /**
     * Any touch that reaches the dialog itself rather than one of its child views closes it, and
     * the touch is reported as consumed.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        dismiss();
        return true;
    }
}
