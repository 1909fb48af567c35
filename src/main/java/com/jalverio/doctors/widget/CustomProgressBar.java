/*
 * Either follows a timer or shows a fixed angle. While drawing is true, each onDraw derives the
 * sweep from the time since startDraw and asks for another frame, so the ring grows to a full turn
 * in sixty seconds. Otherwise it keeps the sweep that was last set.
 */
package com.jalverio.doctors.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring around the record/play button that fills over a minute while drawing runs.
 */
public class CustomProgressBar extends View {

    /**
     * Time for a full ring, in milliseconds.
     */
    private static final long FULL_TIME = 60 * 1000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean drawing;
    private long startTime;
    private float sweep;

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xffff5a5f);
    }

    /**
     * Starts (true) or halts the fill from empty.
     */
    public void startDraw(boolean drawing) {
        this.drawing = drawing;
        // Elapsed time is measured from this moment, with the same clock that onDraw reads.
        startTime = SystemClock.uptimeMillis();
        sweep = 0;
        invalidate();
    }

    /**
     * Sets whether it keeps running and the degrees (0-360) it shows.
     */
    public void stopDraw(boolean drawing, int progress) {
        this.drawing = drawing;
        // While drawing stays true, this angle lasts only until the next frame recomputes it from
        // the start time.
        sweep = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawing) {
            // After 15 s this gives 15000 * 360 / 60000 = 90 degrees; past a minute it holds at
            // 360 while frames keep being requested.
            sweep = Math.min(360f, (SystemClock.uptimeMillis() - startTime) * 360f / FULL_TIME);
            postInvalidateOnAnimation();
        }
        float stroke = getResources().getDisplayMetrics().density * 3;
        paint.setStrokeWidth(stroke);
        // Inset by the stroke so that the ring stays inside the view.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(oval, -90, sweep, false, paint);
    }
}
