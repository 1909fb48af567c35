/*
 * When noScroll is set, both touch hooks return false, so the pager neither steals nor handles
 * swipes and touches reach its pages. setCurrentItem still changes pages.
 */
package com.jalverio.doctors.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off, leaving page changes to code and tabs.
 */
public class MyViewPager extends ViewPager {

    private boolean noScroll;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Checking the flag first skips the pager's own gesture tracking entirely.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}
