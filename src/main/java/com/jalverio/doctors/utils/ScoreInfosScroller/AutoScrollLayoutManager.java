/*
 * Replaces the smooth scroll with a LinearSmoothScroller that snaps the target row to the top edge
 * and moves at 500 ms per inch. Calling smoothScrollToPosition on the RecyclerView therefore gives
 * a slow, readable scroll.
 */
package com.jalverio.doctors.utils.ScoreInfosScroller;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * Vertical layout manager whose smooth scrolls run slowly and stop with the target row on top.
 */
public class AutoScrollLayoutManager extends LinearLayoutManager {

    public AutoScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // The scroll ends with the target row's top aligned to the top of the list.
                return SNAP_TO_START;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 480 dpi this is about 1.04 ms, so a 1000 px scroll
                // takes about a second.
                return 500f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
