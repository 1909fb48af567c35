/*
 * GridView that lets a listener decide the touch result when a finger lifts over a spot with no
 * item, such as the gap after the last cell. Without a listener it behaves as a plain GridView.
 */
package com.jalverio.doctors.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class GridViewClicked extends GridView {
    OnTouchInvalidPositionListener mTouchInvalidPosListener;
    public GridViewClicked(Context context) {
        super(context);
    }
    public GridViewClicked(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public GridViewClicked(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public void setOnTouchInvalidPositionListener(
            OnTouchInvalidPositionListener listener) {
        mTouchInvalidPosListener = listener;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTouchInvalidPosListener == null) {
            return super.onTouchEvent(event);
        }
        // A disabled grid follows View's rule: it consumes the touch if it is clickable but does
        // not act on it.
        if (!isEnabled()) {
            return isClickable() || isLongClickable();
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            final int index =      super.pointToPosition((int) event.getX(), (int) event.getY());
            if (index == INVALID_POSITION) {
                // The superclass still sees the ACTION_UP, so its press and scroll state end
                // normally; only the return value comes from the listener, which always receives
                // ACTION_UP here.
                super.onTouchEvent(event);
                return mTouchInvalidPosListener.onTouchInvalidPosition(event
                        .getActionMasked());
            }
        }
        return super.onTouchEvent(event);
    }
    public static interface OnTouchInvalidPositionListener {
              boolean onTouchInvalidPosition(int action);
    }
}
