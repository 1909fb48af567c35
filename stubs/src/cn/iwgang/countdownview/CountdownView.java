/* Stand-in for iwgang's CountdownView: a text view counting down from start(ms) each second as [d天]HH:mm:ss (units and
 * suffixes per DynamicConfig; a shown unit takes in the hidden larger ones) and telling the end listener at zero. */
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Extends TextView and shows the time with setText, whereas the library's CountdownView is a plain
 * View that draws the time itself.
 */
public class CountdownView extends TextView {
    private static final long[] UNIT = {86400, 3600, 60, 1};
    private static final long[] RANGE = {Long.MAX_VALUE, 24, 60, 60};
    private final boolean[] mShow = {false, true, true, true};
    private final String[] mSuffix = {"天", ":", ":", ""};
    private CountDownTimer mTimer;
    private OnCountdownEndListener mEndListener;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start(long millis) {
        stop();
        show(millis);
        mTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                show(left);
            }

            @Override
            public void onFinish() {
                show(0);
                mTimer = null;
                if (mEndListener != null) mEndListener.onEnd(CountdownView.this);
            }
        }.start();
    }

    /**
     * Private here, whereas the library's CountdownView has a public stop() that callers use to
     * halt the count.
     */
    private void stop() {
        if (mTimer != null) mTimer.cancel();
        mTimer = null;
    }

    private void show(long millis) {
        long s = millis / 1000;
        StringBuilder sb = new StringBuilder();
        boolean larger = false;
        for (int i = 0; i < 4; i++) {
            if (!mShow[i]) continue;
            long v = larger ? s / UNIT[i] % RANGE[i] : s / UNIT[i];
            sb.append(i == 0 ? String.valueOf(v) : String.format("%02d", v)).append(mSuffix[i]);
            larger = true;
        }
        setText(sb);
    }

    public void dynamicShow(DynamicConfig config) {
        for (int i = 0; i < 4; i++) {
            if (config.mShow[i] != null) mShow[i] = config.mShow[i];
            if (config.mSuffix[i] != null) mSuffix[i] = config.mSuffix[i];
        }
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        mEndListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
