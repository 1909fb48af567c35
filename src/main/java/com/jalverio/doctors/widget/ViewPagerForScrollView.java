/*
 * Sizes a ViewPager to the natural height of one child so it can sit in a vertically scrolling
 * parent. resetHeight stores the child index and asks for a new layout pass, and onMeasure then
 * applies that height.
 */
package com.jalverio.doctors.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager inside a ScrollView: it takes the height of the page shown, set with resetHeight.
 */
public class ViewPagerForScrollView extends ViewPager {

    private int current;

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetHeight(int current) {
        this.current = current;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An index past the last child leaves the parent's height spec as it was.
        if (current < getChildCount()) {
            View child = getChildAt(current);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
