/* Stand-in for baoyz SwipeMenuListView: a ListView whose rows, swiped left, reveal buttons built from the SwipeMenu the
 * SwipeMenuCreator fills for each row; tapping button i calls onMenuItemClick(position, menu, i), and the row closes
 * unless that returns true. One row is open at a time; vertical scrolls and item clicks work as in a ListView. */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator mCreator;
    private OnMenuItemClickListener mListener;
    private Row mTouchRow, mOpenRow;
    private float mDownX, mDownY;
    private int mStartOffset, mSlop;
    private boolean mSwiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        mCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new Wrapper(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return swipe(e) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return swipe(e) || super.onTouchEvent(e);
    }

    private boolean swipe(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mSwiping = false;
                View v = getChildAt(pointToPosition((int) mDownX, (int) mDownY) - getFirstVisiblePosition());
                mTouchRow = v instanceof Row ? (Row) v : null;
                if (mOpenRow != null && mOpenRow != mTouchRow) close(mOpenRow);
                mStartOffset = mTouchRow == null ? 0 : mTouchRow.mOffset;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - mDownX;
                if (!mSwiping && mTouchRow != null && mTouchRow.mMenuView.getChildCount() > 0
                        && Math.abs(dx) > mSlop && Math.abs(dx) > Math.abs(e.getY() - mDownY)) {
                    mSwiping = true;
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    requestDisallowInterceptTouchEvent(true);
                }
                if (mSwiping) mTouchRow.setOffset((int) (mStartOffset - dx));
                return mSwiping;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mSwiping) return false;
                mSwiping = false;
                boolean open = mTouchRow.mOffset > mTouchRow.mMenuView.getWidth() / 2;
                mTouchRow.setOffset(open ? Integer.MAX_VALUE : 0);
                mOpenRow = open ? mTouchRow : null;
                return true;
        }
        return false;
    }

    private void close(Row row) {
        row.setOffset(0);
        if (mOpenRow == row) mOpenRow = null;
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private class Wrapper extends BaseAdapter {
        private final ListAdapter mAdapter;

        Wrapper(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(getContext());
            row.bind(position, mAdapter.getView(position, row.mContent, parent));
            return row;
        }
    }

    private class Row extends ViewGroup {
        final LinearLayout mMenuView;
        View mContent;
        SwipeMenu mMenu;
        int mPosition, mOffset;

        Row(Context context) {
            super(context);
            mMenuView = new LinearLayout(context);
            addView(mMenuView);
        }

        void bind(int position, View content) {
            mPosition = position;
            if (content != mContent) {
                if (mContent != null) removeView(mContent);
                mContent = content;
                addView(content, 0);
            }
            // The creator runs on every bind with a fresh SwipeMenu, so a recycled row's buttons
            // are rebuilt each time; the library calls the creator only when a row view is first
            // made.
            mMenu = new SwipeMenu(getContext());
            if (mCreator != null) mCreator.create(mMenu);
            mMenuView.removeAllViews();
            for (int i = 0; i < mMenu.mItems.size(); i++) {
                SwipeMenuItem item = mMenu.mItems.get(i);
                // Each button is a TextView that shows only the item's title; the library's
                // SwipeMenuItem can also carry an icon, which this stub has no setter for.
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.mTitle);
                button.setTextColor(item.mTitleColor);
                if (item.mTitleSize > 0) button.setTextSize(item.mTitleSize);
                Drawable bg = item.mBackground;
                if (bg != null) button.setBackground(bg.getConstantState() != null ? bg.getConstantState().newDrawable() : bg);
                final int index = i;
                button.setOnClickListener(v -> {
                    if (mListener == null || !mListener.onMenuItemClick(mPosition, mMenu, index)) close(this);
                });
                mMenuView.addView(button, new LinearLayout.LayoutParams(item.mWidth, LayoutParams.MATCH_PARENT));
            }
            close(this);
        }

        void setOffset(int offset) {
            mOffset = Math.max(0, Math.min(offset, mMenuView.getWidth()));
            mContent.setTranslationX(-mOffset);
            mMenuView.setTranslationX(-mOffset);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            LayoutParams lp = mContent.getLayoutParams();
            mContent.measure(getChildMeasureSpec(widthSpec, 0, LayoutParams.MATCH_PARENT),
                    getChildMeasureSpec(heightSpec, 0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
            int height = mContent.getMeasuredHeight();
            mMenuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(mContent.getMeasuredWidth(), height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int w = r - l;
            mContent.layout(0, 0, w, b - t);
            mMenuView.layout(w, 0, w + mMenuView.getMeasuredWidth(), b - t);
        }
    }
}
