/* Stand-in for weavey's LoadingLayout: a FrameLayout around its content that shows the content (Success, the start state)
 * or an empty page (Empty) by setStatus; the loading page set by setLoadingPage stays hidden as no screen sets a loading
 * status. */
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    public static final int Success = 0;
    public static final int Empty = 1;
    private final TextView mEmpty;
    private View mLoading;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mEmpty = new TextView(context);
        mEmpty.setText("暂无数据");
        mEmpty.setGravity(Gravity.CENTER);
        mEmpty.setVisibility(GONE);
        addView(mEmpty, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setStatus(int status) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mLoading) child.setVisibility((child == mEmpty) == (status == Empty) ? VISIBLE : GONE);
        }
    }

    public void setDefineBackgroundColor(int colorId) {
        mEmpty.setBackgroundColor(getResources().getColor(colorId));
        if (mLoading != null) mLoading.setBackgroundColor(getResources().getColor(colorId));
    }

    public void setEmptyText(String text) {
        mEmpty.setText(text);
    }

    public void setLoadingPage(int layoutId) {
        if (mLoading != null) removeView(mLoading);
        mLoading = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        mLoading.setVisibility(GONE);
        addView(mLoading);
    }
}
