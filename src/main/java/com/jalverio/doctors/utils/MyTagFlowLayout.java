/*
 * A TagFlowLayout that consumes every touch it receives, so TagFlowLayout's own onTouchEvent never
 * runs and touches do not reach its parent's onTouchEvent.
 */
package com.jalverio.doctors.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zhy.view.flowlayout.TagFlowLayout;

//重写方法，拦截TagFlowLayout点击事件
public class MyTagFlowLayout extends TagFlowLayout{
    public MyTagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTagFlowLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;//true：表示消费,拦截
    }
}
