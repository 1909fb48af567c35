/*
 * Holds one mark between 0 and 5, set from code or from the touch's x position, and draws five
 * stars side by side, each in an equal cell. Each star is drawn grey, then redrawn gold under a
 * clip that covers as much of its cell as the mark reaches into it. Every mark change is reported
 * to the listener, whether it came from code or from touch.
 */
package com.jalverio.doctors.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five-star rating bar: touching sets the mark (whole stars when integer marks are on).
 */
public class StarBar extends View {

    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float mark;
    private boolean integerMark;
    private OnStarChangeListener onStarChangeListener;

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntegerMark(boolean integerMark) {
        // Affects only later marks; the current mark is not re-rounded.
        this.integerMark = integerMark;
    }

    public void setStarMark(float mark) {
        mark = Math.max(0, Math.min(COUNT, mark));
        // Clamped to 0..5, then rounded up when whole stars are wanted: 2.1 becomes 3.
        this.mark = integerMark ? (float) Math.ceil(mark) : mark;
        if (onStarChangeListener != null) {
            onStarChangeListener.onStarChange(this.mark);
        }
        invalidate();
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() > 0) {
            // Every touch event, whether down, move or up, sets a mark; x 130 on a 250 px bar
            // gives 2.6, or 3 with integer marks.
            setStarMark(event.getX() * COUNT / getWidth());
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) COUNT;
        // The star's outer radius fits the smaller of the cell width and the view height.
        float r = Math.min(cell, getHeight()) / 2;
        for (int i = 0; i < COUNT; i++) {
            star.reset();
            // Ten points alternate between the outer radius and 40 percent of it, 36 degrees apart
            // and starting straight up, giving a five-pointed star.
            for (int p = 0; p < 10; p++) {
                double a = Math.PI / 5 * p - Math.PI / 2;
                float len = p % 2 == 0 ? r : r * 0.4f;
                float x = cell * i + cell / 2 + (float) (len * Math.cos(a));
                float y = getHeight() / 2f + (float) (len * Math.sin(a));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            paint.setColor(0xffdddddd);
            canvas.drawPath(star, paint);
            // Stars below the mark get a gold overlay; with mark 2.6, stars 0 and 1 are full and
            // star 2 is clipped to 60 percent of its cell from the left.
            if (mark > i) {
                paint.setColor(0xffffb400);
                canvas.save();
                canvas.clipRect(cell * i, 0, cell * i + cell * Math.min(1, mark - i), getHeight());
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }
}
