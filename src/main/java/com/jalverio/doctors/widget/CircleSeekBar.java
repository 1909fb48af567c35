/*
 * Stores max, progress and text as plain fields and redraws on each setter. onDraw paints a grey
 * full ring, a coloured arc for the share done and the text centred inside, all within a square
 * the size of the shorter side.
 */
package com.jalverio.doctors.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring filled to progress/max with a text in its middle (coupons taken of the limit).
 */
public class CircleSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float maxProgress = 100;
    private float progress;
    private String showText = "";

    public CircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setShowText(String showText) {
        // null becomes "" so that drawText always gets a string.
        this.showText = showText == null ? "" : showText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getResources().getDisplayMetrics().density * 3;
        float size = Math.min(getWidth(), getHeight());
        // The oval is inset by the stroke width so the ring stays within the view, in the top-left
        // square of side min(width, height).
        oval.set(stroke, stroke, size - stroke, size - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xffeeeeee);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xffff5a5f);
        // Share of 360 degrees, capped at a full turn; progress 30 of max 120 sweeps 90 degrees,
        // and a max of 0 or below draws no arc.
        float sweep = maxProgress > 0 ? Math.min(progress / maxProgress, 1f) * 360 : 0;
        // -90 starts the arc at twelve o'clock, and it runs clockwise from there.
        canvas.drawArc(oval, -90, sweep, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 4);
        paint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative, so subtracting half of descent + ascent moves the baseline down
        // until the text's middle sits on the centre.
        canvas.drawText(showText, size / 2, size / 2 - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
