/*
 * Builds visibleItems equal-weight FrameLayout slots. On each new adapter, row count or current
 * item, it refills every slot with the adapter's row for currentItem - visibleItems/2 + slot. A
 * GestureDetector turns drags and flings into setCurrentItem calls, which clamp the index and
 * notify the listeners. dispatchDraw marks the middle slot with two lines.
 */
package com.personal.baseutils.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.personal.baseutils.widget.wheelview.adapter.AbstractWheelTextAdapter1;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel showing visibleItems rows of its adapter around the current item, which sits in
 * the middle between two lines. Dragging moves it a row per row height, a fling several rows.
 */
public class WheelView extends LinearLayout {
    private AbstractWheelTextAdapter1 adapter;
    private int visibleItems = 5, currentItem;
    private final List<OnWheelChangedListener> listeners = new ArrayList<>();
    private final Paint line = new Paint();
    private final GestureDetector detector;
    /**
     * Drag distance in pixels not yet turned into whole rows; reset on each down.
     */
    private float dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        line.setColor(0xFFCCCCCC);
        line.setStrokeWidth(2);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                dragged = 0;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dy is the distance since the previous scroll event and is positive when the
                // finger moves up, so moving up advances the item.
                dragged += dy;
                int h = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
                if (h > 0 && Math.abs(dragged) >= h) {
                    // Truncation keeps the sign. With h 120 and dragged 250, steps is 2 and 10 px
                    // carry over; with -250, steps is -2 and -10 px carry over.
                    int steps = (int) (dragged / h);
                    dragged -= steps * h;
                    setCurrentItem(currentItem + steps);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // Each full 1000 px/s moves one row. An upward fling has a negative vy and so
                // raises the index: vy -2500 gives (int) -2.5 = -2, so the index moves forward by
                // 2.
                setCurrentItem(currentItem - (int) (vy / 1000));
                return true;
            }
        });
    }

    public void setViewAdapter(AbstractWheelTextAdapter1 adapter) {
        this.adapter = adapter;
        rebuild();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // With no adapter or no items the call is ignored, and currentItem stays as it was.
        if (count == 0) return;
        // Clamped to the items: index 12 with 10 items becomes 9, and -3 becomes 0.
        index = Math.max(0, Math.min(count - 1, index));
        int old = currentItem;
        currentItem = index;
        // Rows are rebuilt even when the index is unchanged; listeners only hear of a real change.
        rebuild();
        if (old != index) for (OnWheelChangedListener l : listeners) l.onChanged(this, old, index);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    private void rebuild() {
        // Slots are recreated only when their count differs, so the rows cached inside them
        // survive ordinary rebuilds.
        if (getChildCount() != visibleItems) {
            removeAllViews();
            for (int i = 0; i < visibleItems; i++) {
                FrameLayout slot = new FrameLayout(getContext());
                // Each slot is at least 40 dp tall. Height 0 with weight 1 shares the wheel's
                // height equally among the slots.
                slot.setMinimumHeight((int) (40 * getResources().getDisplayMetrics().density));
                addView(slot, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            }
        }
        for (int s = 0; s < visibleItems; s++) {
            FrameLayout slot = (FrameLayout) getChildAt(s);
            View cached = slot.getChildCount() > 0 ? slot.getChildAt(0) : null;
            // With 5 slots and current 7, the slots show items 5 to 9, with the current item in
            // slot 2. Indexes outside the items come back null.
            View item = adapter == null ? null : adapter.getItem(currentItem - visibleItems / 2 + s, cached, slot);
            if (item == null) {
                // The old row is hidden, not removed, so it can be reused when the slot is filled
                // again.
                if (cached != null) cached.setVisibility(INVISIBLE);
            } else {
                item.setVisibility(VISIBLE);
                // Only a newly made view replaces the slot's content; a reused cached view is
                // already attached.
                if (item != cached) {
                    slot.removeAllViews();
                    slot.addView(item);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's onDown returns true, so it claims the gesture and receives the later
        // moves of the touch.
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The lines go on the top and bottom of the middle slot, but only once the slots exist.
        if (getChildCount() > visibleItems / 2) {
            View mid = getChildAt(visibleItems / 2);
            canvas.drawLine(0, mid.getTop(), getWidth(), mid.getTop(), line);
            canvas.drawLine(0, mid.getBottom(), getWidth(), mid.getBottom(), line);
        }
    }
}
