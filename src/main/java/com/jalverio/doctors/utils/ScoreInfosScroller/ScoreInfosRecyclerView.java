/*
 * Shows score infos that scroll by themselves one item at a time and ignores user touches. setData
 * resets curPosition and installs a new AutoScrollLayoutManager and adapter. startScroll then
 * posts an AutoRun that advances curPosition and smooth-scrolls every Interval ms. A running
 * AutoRun is stopped only through its stop flag, so a new one replaces the old one instead of
 * running alongside it.
 */
package com.jalverio.doctors.utils.ScoreInfosScroller;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.personal.baseutils.model.MyScoreInfo;

import java.util.List;

public class ScoreInfosRecyclerView extends RecyclerView {
    ScoreInfosAdapter scoreInfosAdapter;
    AutoRun autoRun;
    int curPosition = 0;
    /**
     * Delay in milliseconds before the first scroll step and between later steps.
     */
    int Interval = 3000;

    public ScoreInfosRecyclerView(Context context) {
        super(context);
    }

    public ScoreInfosRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreInfosRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Intercepting every touch keeps it from the child rows, and onTouchEvent below consumes it,
     * so the user cannot drag the list.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return true;
    }

    public void setData(List<MyScoreInfo> infos) {
        curPosition = 0;
        setLayoutManager(new AutoScrollLayoutManager(getContext()));
        scoreInfosAdapter = new ScoreInfosAdapter(getContext());
        setAdapter(scoreInfosAdapter);
        scoreInfosAdapter.setInfos(infos);
    }

    //开启自动滚动
    public void startScroll() {
        // Does nothing until setData has created an adapter.
        if (scoreInfosAdapter == null)
            return;
        if (autoRun != null) { //先停止再开启
            // The old runnable may still be queued; with stop set, its next run returns without
            // posting itself again.
            autoRun.stop = true;
            autoRun = null;
        }
        autoRun = new AutoRun();
        postDelayed(autoRun, Interval);
    }

    public void stopAutoScroll() {
        if (autoRun != null) {
            autoRun.stop = true;
            autoRun = null;
        }
    }

    public class AutoRun implements Runnable {
        boolean stop = false;

        @Override
        public void run() {
            if (stop)
                return;
            // Pre-increments, so the first step scrolls to position 1; the adapter reports
            // Integer.MAX_VALUE items and wraps each position, so the list keeps cycling.
            smoothScrollToPosition(++curPosition);
            // Posts itself again, so the loop continues until stop is set.
            postDelayed(this::run, Interval);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return true;
    }
}
