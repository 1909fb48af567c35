/*
 * Shows a single picture, loaded from a URL, at full screen width inside a dialog, and closes when
 * the picture area is tapped. setUrl must be called before the dialog is first shown, since
 * onCreate reads url once to load the image.
 */
package com.jalverio.doctors.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalverio.doctors.R;
import com.personal.baseutils.utils.Utils;

public class BigImageViewDialog extends Dialog {
    Context context;
    String url;

    public BigImageViewDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_big_image);
        final LinearLayout mPicLL = (LinearLayout) findViewById(R.id.m_pic_ll);
        final ImageView iv = new ImageView(context);
        // The width is the screen width in pixels and the height wraps. With adjustViewBounds, the
        // height can follow the aspect ratio of the loaded image.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.getScreenW(context), LinearLayout.LayoutParams.WRAP_CONTENT);
        iv.setLayoutParams(params);
        Utils.LoadPicUrl(context, url, iv, "", "pic");
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setAdjustViewBounds(true);
        mPicLL.addView(iv);
        // The listener sits on the container, so a tap anywhere on it dismisses the dialog.
        mPicLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
