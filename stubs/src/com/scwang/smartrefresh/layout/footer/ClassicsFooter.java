/* Stand-in for SmartRefreshLayout 1.0.x's ClassicsFooter: a text row whose text SmartRefreshLayout sets per state. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsFooter extends TextView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        int p = (int) (20 * getResources().getDisplayMetrics().density);
        setPadding(0, p, 0, p);
    }

    /**
     * Ignores the style; the real footer keeps it to choose translating or scaling.
     */
    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        return this;
    }
}
