/*
 * Flow layout in which onMeasure measures every child, then runs place without positioning to get
 * the content height and the widest row. onLayout runs the same place pass with positioning, so
 * both passes break rows at the same points. Children must carry MarginLayoutParams, which the
 * generate and check overrides provide, because place casts to that type.
 */
package com.jalverio.doctors.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping to a new line when a row is full.
 */
public class XCFlowLayout extends ViewGroup {

    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * Width of the widest row, margins included. place writes it and onMeasure reads it right
     * afterwards.
     */
    private int widest;

    public XCFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width means there is no limit, so all children fall on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        int height = place(maxWidth, false) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * Walks the rows, laying the children out when asked; returns the content height.
     */
    private int place(int maxWidth, boolean layout) {
        int x = 0, y = 0, lineHeight = 0;
        widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 test puts a child wider than the row on a row of its own instead of
            // opening empty rows. Example with maxWidth 100, spacing 10 and three children 40
            // wide: x goes 0, 50, 100, and the third child wraps because 100 + 40 > 100.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            if (layout) {
                int left = getPaddingLeft() + x + lp.leftMargin, top = getPaddingTop() + y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            // Trailing spacing stays out of widest, because spacing only enters x ahead of the
            // next child.
            widest = Math.max(widest, x + w);
            x += w + horizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
        // The last row's height is added without a vertical gap after it. An empty layout, or one
        // whose children are all gone, gives 0.
        return y + lineHeight;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
