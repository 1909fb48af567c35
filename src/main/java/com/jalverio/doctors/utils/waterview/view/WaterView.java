/*
 * Lays out one circular TextView per Water in a scatter of four per row, and gives each a click
 * handler that removes it and reports its Water. onResume starts a repeating vertical bob for
 * every current child, and stop cancels it. running remembers whether that animation is on, so
 * setWaters can restart it on a fresh set of bubbles. The animators list belongs to the view and
 * is emptied on each stop.
 */
package com.jalverio.doctors.utils.waterview.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalverio.doctors.utils.waterview.WaterViewClickListener;
import com.jalverio.doctors.utils.waterview.model.Water;

import java.util.ArrayList;
import java.util.List;

/**
 * Score bag: each packet floats as a bubble with its name; tapping one picks it, and the listener
 * hears onNone once the last bubble is gone.
 */
public class WaterView extends FrameLayout {

    private WaterViewClickListener listener;
    /**
     * Holds one animator per child started by the last onResume; stop cancels and clears them.
     */
    private final List<ObjectAnimator> animators = new ArrayList<>();
    private boolean running;

    public WaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWaterViewClickListener(WaterViewClickListener listener) {
        this.listener = listener;
    }

    public void setWaters(List<Water> waters) {
        // Read before stop(), since stop() clears running.
        boolean wasRunning = running;
        stop();
        // Old bubbles are dropped, so the new list replaces the old one rather than adding to it.
        removeAllViews();
        float dp = getResources().getDisplayMetrics().density;
        int size = (int) (56 * dp);
        for (int i = 0; i < waters.size(); i++) {
            final Water water = waters.get(i);
            TextView bubble = new TextView(getContext());
            bubble.setText(water.getName());
            bubble.setTextSize(11);
            bubble.setTextColor(0xffffffff);
            bubble.setGravity(Gravity.CENTER);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xfff5a623);
            bubble.setBackground(circle);
            LayoutParams lp = new LayoutParams(size, size);
            // Columns repeat every four bubbles, 72 dp apart, nudged by 8 dp on odd indices;
            // bubble 5 gets left 72 + 8 = 80 dp.
            lp.leftMargin = (int) ((i % 4) * 72 * dp + (i % 2) * 8 * dp);
            // Rows are 64 dp apart with a 0, 6 or 12 dp stagger from i % 3; bubble 5 gets top 64 +
            // 12 = 76 dp.
            lp.topMargin = (int) ((i / 4) * 64 * dp + (i % 3) * 6 * dp);
            bubble.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bubble is removed before the listener runs, so getChildCount already
                    // excludes it.
                    removeView(v);
                    if (listener != null) {
                        listener.onClick(water);
                        if (getChildCount() == 0) {
                            // onNone fires only when a listener is set and the tapped bubble was
                            // the last child.
                            listener.onNone();
                        }
                    }
                }
            });
            addView(bubble, lp);
        }
        if (wasRunning) {
            onResume();
        }
    }

    /**
     * Starts the bubbles bobbing up and down.
     */
    public void onResume() {
        // Cancelling first stops a second onResume from leaving two animators on the same bubble.
        stop();
        running = true;
        float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(getChildAt(i), "translationY", -6 * dp, 6 * dp);
            // Each bubble's period grows by 150 ms so the bubbles drift out of step; bubble 2
            // takes 1800 ms each way.
            animator.setDuration(1500 + i * 150);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            // Reverse mode runs from -6 dp to 6 dp and back without a jump.
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.start();
            animators.add(animator);
        }
    }

    public void stop() {
        running = false;
        for (ObjectAnimator animator : animators) {
            animator.cancel();
        }
        animators.clear();
    }
}
