/* Stand-in for carlos's VoiceLineView: draws a row of bars around the middle line whose height follows the last volume
 * given (0-100); each new volume shifts the bar pattern so the line moves. */
package com.carlos.voiceline.mylibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class VoiceLineView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mVolume, mPhase;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(0xFF4A90E2);
    }

    public void setVolume(int volume) {
        mVolume = Math.max(0, Math.min(volume, 100));
        mPhase++;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), mid = getHeight() / 2, step = Math.max(6, w / 50);
        for (int x = 0; x < w; x += step) {
            double wave = Math.sin(Math.PI * x / w) * (0.4 + 0.6 * Math.abs(Math.sin(x * 0.05 + mPhase)));
            float amp = (float) (mid * mVolume / 100.0 * wave) + 1;
            canvas.drawRect(x, mid - amp, x + step / 2f, mid + amp, mPaint);
        }
    }
}
