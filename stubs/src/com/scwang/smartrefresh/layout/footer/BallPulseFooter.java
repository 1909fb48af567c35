/* Stand-in for SmartRefreshLayout 1.0.x's BallPulseFooter: a spinning progress row in place of the pulsing balls. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class BallPulseFooter extends ProgressBar implements RefreshFooter {
    public BallPulseFooter(Context context) {
        this(context, null);
    }

    public BallPulseFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BallPulseFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int p = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(0, p, 0, p);
    }

    /**
     * Ignores the style, whereas the real footer stores it to choose how it moves.
     */
    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        return this;
    }
}
