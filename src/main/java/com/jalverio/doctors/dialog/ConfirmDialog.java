/*
 * Builder-style confirm dialog. The setters only store texts, listeners and button flags, and
 * onCreate reads them once to fill in and show or hide the views. Setters must therefore be called
 * before the first show(), since onCreate does not run again for the same dialog. A button appears
 * only if its setter was called, and each button runs its listener, if any, and then dismisses.
 * getInstance hands out one shared dialog per context, so settings from earlier callers carry
 * over.
 */
package com.jalverio.doctors.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalverio.doctors.R;
import com.personal.baseutils.utils.Utils;

@SuppressLint("WrongConstant")
public class ConfirmDialog extends Dialog {
    private TextView title, message, negative, positive;
    private CharSequence titleStr, msgStr, negativeStr, positiveStr;
    /**
     * Set to true only by the two button setters and never reset, so a shared instance keeps
     * showing a button once it has been added.
     */
    private boolean bYes, bNo;
    private View.OnClickListener negativeListener, positiveListener;
    private View line;
    private Context context;
    /**
     * One dialog is shared per context. Later getInstance calls with the same context return the
     * dialog built earlier, including any texts and listeners set earlier; a new context gets a new one.
     */
    private static ConfirmDialog alertDialog = null;
    private RelativeLayout titleLayout;
    RelativeLayout msgLayout;

    public ConfirmDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    /**
     * ConfirmDialog instance
     */
    public static ConfirmDialog getInstance(Context context) {
        //双重检查锁定
        if (alertDialog == null || alertDialog.context != context) {
            synchronized (ConfirmDialog.class) {
                if (alertDialog == null || alertDialog.context != context) {
                    // A different context replaces the shared dialog; the context check uses
                    // identity, not equals.
                    alertDialog = new ConfirmDialog(context);
                }
            }
        }
        return alertDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        // Width is the screen width minus a fixed 60 px, whatever the screen density.
        getWindow().setLayout(Utils.getScreenW(context) - 60, WindowManager.LayoutParams.WRAP_CONTENT);

        titleLayout = (RelativeLayout) findViewById(R.id.titleLayout);
        msgLayout = (RelativeLayout) findViewById(R.id.msgLayout);

        title = (TextView) findViewById(R.id.title);
        // A null or empty caption hides the whole title row.
        if (titleStr == null || TextUtils.isEmpty(titleStr.toString())) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            title.setText(titleStr);
        }

        message = (TextView) findViewById(R.id.message);
        // An empty message hides its row; otherwise the row keeps the visibility it has in the
        // layout.
        if (msgStr == null || TextUtils.isEmpty(msgStr.toString())) {
            msgLayout.setVisibility(View.GONE);
        } else {
            message.setText(msgStr);
        }


        line = findViewById(R.id.line);

        negative = (TextView) findViewById(R.id.negative);
        // A null button text shows as blank instead of failing.
        negative.setText(negativeStr == null ? "" : negativeStr);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the dialog dismisses after it returns, or at once if
                // there is none.
                if (negativeListener != null)
                    negativeListener.onClick(v);
                dismiss();
            }
        });

        positive = (TextView) findViewById(R.id.positive);
        positive.setText(positiveStr == null ? "" : positiveStr);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null)
                    positiveListener.onClick(v);
                dismiss();
            }
        });

        // The divider is hidden if either button is missing, so it shows only when both buttons
        // are set.
        if (!bYes) {
            positive.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        if (!bNo) {
            negative.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

    }


    /**
     * Returns this for chaining; the value is used only when onCreate runs.
     */
    public ConfirmDialog setCaption(CharSequence str) {
        titleStr = str;
        return this;
    }

    public ConfirmDialog setMessage(CharSequence str) {
        msgStr = str;
        return this;
    }

    public ConfirmDialog setPositiveButton(CharSequence text, View.OnClickListener l) {
        bYes = true;
        positiveStr = text;
        positiveListener = l;
        return this;
    }


    public ConfirmDialog setNegativeButton(CharSequence text, View.OnClickListener l) {
        bNo = true;
        negativeStr = text;
        negativeListener = l;
        return this;
    }

}
