/*
 * Shows a dialog with a title, an editable text field and two buttons, its width set to the
 * Utils.getScreenW value minus 60. The setters only store the title, the initial text and the
 * click listeners. The title and text are copied into the views in onCreate, so their setters must
 * be called before the dialog is first shown. Each button runs its listener if one is set and then
 * dismisses.
 */
package com.jalverio.doctors.dialog;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalverio.doctors.R;
import com.personal.baseutils.utils.Utils;

@SuppressLint("WrongConstant")
public class InputEdittextDialog extends Dialog {

    private Context context;
    private TextView title;
    private TextView negative;
    private TextView positive;
    private EditText message;
    private String titleString;
    private String messageString;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public InputEdittextDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_edittext);
        getWindow().setLayout(Utils.getScreenW(context) - 60, ActionBar.LayoutParams.WRAP_CONTENT);
        title = (TextView) findViewById(R.id.title);
        title.setText(titleString);
        negative = (TextView) findViewById(R.id.negative);
        positive = (TextView) findViewById(R.id.positive);
        message = (EditText) findViewById(R.id.message);
        message.setText(messageString);
        positive.setText("取消");
        negative.setText("确定");
        // positiveListener is read at click time, so setPositiveListener still takes effect after
        // the dialog is shown.
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
                // Dismisses even when no listener was set.
                dismiss();
            }
        });

        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    public void setPositiveListener(View.OnClickListener listener) {
        this.positiveListener = listener;
    }

    public void setNegativeListener(View.OnClickListener listener) {
        this.negativeListener = listener;
    }

    public void setTitleString(String titleString) {
        this.titleString = titleString;
    }

    public void setMessageString(String messageString) {
        this.messageString = messageString;
    }

    /**
     * Reads the live EditText rather than messageString, so it returns the user's edits. It throws
     * NullPointerException if called before onCreate has assigned message.
     */
    public String getMessageString() {
        return message.getText().toString();
    }
}
