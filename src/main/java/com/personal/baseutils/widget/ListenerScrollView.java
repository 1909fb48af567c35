/*
 * Passes every scroll change to the change listener. When the vertical offset moved and the bottom
 * edge reaches the end of the first child, it calls onBottom. Lifting a finger while at the end
 * calls onLoadMore. Both listeners are optional and can be set in any order.
 */
package com.personal.baseutils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/** ScrollView that reports its scroll position, reaching the bottom, and a release at the bottom (load more). */
public class ListenerScrollView extends ScrollView {
    private ScrollBottomListener bottomListener;
    private onScrollChanged changeListener;

    public ListenerScrollView(Context context) {
        super(context);
    }

    public ListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBottomListener(ScrollBottomListener listener) {
        bottomListener = listener;
    }

    public void setOnChangeListener(onScrollChanged listener) {
        changeListener = listener;
    }

    private boolean atBottom() {
        // The visible bottom edge is the scroll offset plus the view height; e.g. 900 + 800 >=
        // 1700 counts as the end. With no child, this is false.
        return getChildCount() > 0 && getScrollY() + getHeight() >= getChildAt(0).getMeasuredHeight();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (changeListener != null) changeListener.onChanged(l, t, oldl, oldt);
        // t != oldt keeps horizontal-only changes from calling onBottom.
        if (bottomListener != null && t != oldt && atBottom()) bottomListener.onBottom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Checked before the scroll view handles the up event, so the position is the one at
        // release. The event is still passed on to the scroll view.
        if (ev.getAction() == MotionEvent.ACTION_UP && bottomListener != null && atBottom()) bottomListener.onLoadMore();
        return super.onTouchEvent(ev);
    }

    public interface ScrollBottomListener {
        void onBottom();

        void onLoadMore();
    }

    public interface onScrollChanged {
        void onChanged(int l, int t, int oldl, int oldt);
    }
}
