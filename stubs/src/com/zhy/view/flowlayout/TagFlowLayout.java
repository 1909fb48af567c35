/* Stand-in for hongyang's TagFlowLayout: a FlowLayout of the adapter's tags, each wrapped in a clickable frame; a click
 * toggles the tag's selection (at most setMaxSelectCount tags, a new pick replacing the old one when it is 1; 0 or less is
 * unlimited) and tells the adapter with the tag view. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private final Set<Integer> mSelected = new LinkedHashSet<>();
    private TagAdapter mAdapter;
    private int mMaxSelect = -1;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        mAdapter = adapter;
        adapter.mLayout = this;
        build();
    }

    public void setMaxSelectCount(int count) {
        mMaxSelect = count;
    }

    void build() {
        removeAllViews();
        mSelected.clear();
        for (int i = 0; i < mAdapter.mData.size(); i++) {
            View tag = mAdapter.getView(this, i, mAdapter.mData.get(i));
            FrameLayout frame = new FrameLayout(getContext());
            frame.setLayoutParams(tag.getLayoutParams() != null ? generateLayoutParams(tag.getLayoutParams()) : generateDefaultLayoutParams());
            tag.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            frame.addView(tag);
            final int position = i;
            frame.setOnClickListener(v -> toggle(position));
            addView(frame);
        }
    }

    private void toggle(int position) {
        if (mSelected.remove(position)) {
            mAdapter.unSelected(position, tagAt(position));
            return;
        }
        if (mMaxSelect == 1 && mSelected.size() == 1) {
            int old = mSelected.iterator().next();
            mSelected.clear();
            mAdapter.unSelected(old, tagAt(old));
        } else if (mMaxSelect > 0 && mSelected.size() >= mMaxSelect) {
            return;
        }
        mSelected.add(position);
        mAdapter.onSelected(position, tagAt(position));
    }

    private View tagAt(int position) {
        return ((FrameLayout) getChildAt(position)).getChildAt(0);
    }
}
