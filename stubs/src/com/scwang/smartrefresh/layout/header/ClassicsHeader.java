/* Stand-in for SmartRefreshLayout 1.0.x's ClassicsHeader: a text row whose text SmartRefreshLayout sets per state. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        int p = (int) (20 * getResources().getDisplayMetrics().density);
        setPadding(0, p, 0, p);
    }

    /**
     * The style is ignored here; SmartRefreshLayout's ClassicsHeader keeps it as its spinner
     * style.
     */
    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        return this;
    }
}
