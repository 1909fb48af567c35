/*
 * Shows a dialog holding one image. setImage sets the picture and starts spinning it, and a touch
 * outside does not dismiss the dialog.
 */
package com.jalverio.doctors.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.jalverio.doctors.R;

/** Waiting indicator: a spinning picture in a dialog that a touch outside does not close. */
public class ProgressHUDDialog extends Dialog {
    private ImageView mImageIv;

    public ProgressHUDDialog(Context context) {
        super(context, R.style.DialogTheme);
        mImageIv = new ImageView(context);
        setContentView(mImageIv);
        setCanceledOnTouchOutside(false);
    }

    public static ProgressHUDDialog createDialog(Context context) {
        return new ProgressHUDDialog(context);
    }

    public void setImage(Context context, int resId) {
        mImageIv.setImageResource(resId);
        // Rotates from 0 to 360 degrees around the image's own centre, with pivots at half its
        // width and half its height.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        // The spin repeats forever at one turn per second. The linear interpolator keeps the speed
        // constant, so the loop shows no pause where one turn meets the next.
        rotate.setInterpolator(new LinearInterpolator());
        mImageIv.startAnimation(rotate);
    }
}
