package com.jalverio.doctors.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * Swipe-menu list inside a ViewPager: while a finger is down the pager may not take the gesture,
 * so a sideways swipe opens the row menu instead of turning the page.
 */
public class MySwipMenuLv extends SwipeMenuListView {

    private ViewPager nestedParent;

    public MySwipMenuLv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNestedpParent(ViewPager nestedParent) {
        this.nestedParent = nestedParent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (nestedParent != null) {
            int action = ev.getActionMasked();
            nestedParent.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
