/*
 * Keeps the tallest height the layout has had and, on each later height change at an unchanged
 * width, reports the keyboard as shown when the new height is below three quarters of that
 * maximum, and as hidden otherwise.
 */
package com.personal.baseutils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** RelativeLayout that tells when the soft keyboard opens (-3) or closes (-2), seen from its own height changes. */
public class KeyboardListenRelativeLayout extends RelativeLayout {
    public static final byte KEYBOARD_STATE_HIDE = -2;
    public static final byte KEYBOARD_STATE_SHOW = -3;
    private IOnKeyboardStateChangedListener listener;
    /**
     * Tallest height seen so far, taken as the height with no keyboard open.
     */
    private int maxHeight;

    public KeyboardListenRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maxHeight = Math.max(maxHeight, h);
        // The first layout (oldh 0) and any width change report nothing. With a maximum of 1600,
        // the limit is 1200: a height of 1100 reports SHOW, and 1500 reports HIDE.
        if (listener != null && oldh != 0 && oldw == w && h != oldh)
            listener.onKeyboardStateChanged(h < maxHeight * 3 / 4 ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE);
    }

    public interface IOnKeyboardStateChangedListener {
        /**
         * Receives one of the two byte constants, widened to int.
         */
        void onKeyboardStateChanged(int state);
    }
}
