/* Stand-in for SmartRefreshLayout 1.0.x's SmartRefreshLayout: wraps one content view. Pulling the content down past the
 * header (or, with load-more enabled, up past the footer; on content shorter than the layout only when enabled for that)
 * refreshes (loads more); scrolling the content list to its end with auto load-more on, or autoLoadmore(), loads more.
 * Listeners are called synchronously. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private static final String[] HEADER = {"下拉刷新", "释放立即刷新", "正在刷新..."};
    private static final String[] FOOTER = {"上拉加载更多", "释放立即加载", "正在加载..."};
    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;
    private View mHeader, mFooter, mContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableRefresh = true, mEnableLoadmore, mManualLoadmore, mEnableAutoLoadmore = true, mWhenNotFull;
    private boolean mDragging, mPullDown, mAtEnd;
    private int mState, mTouchSlop;
    private int[] mColorIds;
    private float mDownY, mOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof RefreshHeader) mHeader = v;
            else if (v instanceof RefreshFooter) mFooter = v;
            else if (mContent == null) mContent = v;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mHeader == null) setRefreshHeader(sHeaderCreater != null ? sHeaderCreater.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext()));
        if (mFooter == null) setRefreshFooter(sFooterCreater != null ? sFooterCreater.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext()));
        View s = scrollable(mContent);
        // Scroll-to-end auto load-more is wired only on API 23 and up, and only to the first
        // scrollable view found, so earlier versions never trigger it here; the real layout
        // detects the end on older versions too.
        if (s != null && Build.VERSION.SDK_INT >= 23) s.setOnScrollChangeListener((v, x, y, ox, oy) -> checkEnd());
    }

    public void setRefreshHeader(RefreshHeader header) {
        mHeader = replace(mHeader, (View) header);
    }

    public void setRefreshFooter(RefreshFooter footer) {
        mFooter = replace(mFooter, (View) footer);
    }

    private View replace(View old, View v) {
        if (old != null) removeView(old);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        paint(v);
        label(v, 0);
        return v;
    }

    @Override
    public void setPrimaryColorsId(int... colorIds) {
        mColorIds = colorIds;
        paint(mHeader);
        paint(mFooter);
    }

    private void paint(View v) {
        if (v == null || mColorIds == null || mColorIds.length == 0) return;
        v.setBackgroundColor(getResources().getColor(mColorIds[0]));
        if (v instanceof TextView && mColorIds.length > 1) ((TextView) v).setTextColor(getResources().getColor(mColorIds[1]));
    }

    private void label(View v, int i) {
        if (v instanceof TextView) ((TextView) v).setText((v == mFooter || v instanceof RefreshFooter ? FOOTER : HEADER)[i]);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c == mContent) {
                measureChild(c, widthSpec, heightSpec);
                height = c.getMeasuredHeight();
            } else {
                measureChild(c, widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int h = c.getMeasuredHeight();
            int y = c == mHeader ? getPaddingTop() - h : c == mFooter ? b - t - getPaddingBottom() : getPaddingTop();
            c.layout(getPaddingLeft(), y, getPaddingLeft() + c.getMeasuredWidth(), y + h);
        }
    }

    /**
     * Moves jump straight to the offset; the real layout animates the header and footer into and
     * out of place.
     */
    private void moveTo(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(offset);
    }

    private static View scrollable(View v) {
        if (v instanceof AbsListView || v instanceof ScrollView || v instanceof ScrollingView || v instanceof WebView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View s = scrollable(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }

    private boolean canScroll(int direction) {
        View s = scrollable(mContent);
        if (s == null) s = mContent;
        if (s instanceof AbsListView) return ((AbsListView) s).canScrollList(direction);
        return s != null && s.canScrollVertically(direction);
    }

    private void checkEnd() {
        boolean end = !canScroll(1) && canScroll(-1);
        if (end && !mAtEnd && mEnableAutoLoadmore) autoLoadmore();
        mAtEnd = end;
    }

    private boolean startDrag(MotionEvent e) {
        float dy = e.getY() - mDownY;
        if (mState == IDLE && !mDragging) {
            mPullDown = dy > 0;
            mDragging = dy > mTouchSlop && mEnableRefresh && !canScroll(-1)
                    || dy < -mTouchSlop && mEnableLoadmore && !canScroll(1) && (mWhenNotFull || canScroll(-1));
        }
        return mDragging;
    }

    /**
     * Drags are caught only by intercepting touches; the real layout also takes part as a
     * nested-scrolling parent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = e.getY();
            mDragging = false;
            return false;
        }
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) startDrag(e);
        if (!mDragging) return action == MotionEvent.ACTION_DOWN;
        View v = mPullDown ? mHeader : mFooter;
        if (action == MotionEvent.ACTION_MOVE) {
            // Finger travel is halved linearly; the real layout damps the drag along a curve that
            // flattens as the pull grows.
            float dy = (e.getY() - mDownY) / 2;
            moveTo(mPullDown ? Math.max(0, dy) : Math.min(0, dy));
            label(v, Math.abs(mOffset) >= v.getHeight() ? 1 : 0);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
            if (Math.abs(mOffset) < v.getHeight()) reset();
            else if (mPullDown) startRefresh();
            else startLoadmore();
        }
        return true;
    }

    private void startRefresh() {
        mState = REFRESHING;
        moveTo(mHeader == null ? 0 : mHeader.getHeight());
        label(mHeader, 2);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        mState = LOADING;
        moveTo(mFooter == null ? 0 : -mFooter.getHeight());
        label(mFooter, 2);
        if (mLoadmoreListener != null) mLoadmoreListener.onLoadmore(this);
    }

    private void reset() {
        moveTo(0);
        label(mHeader, 0);
        label(mFooter, 0);
    }

    private void finish(int state, int delayed) {
        if (mState != state) return;
        if (delayed > 0) {
            postDelayed(() -> finish(state, 0), delayed);
            return;
        }
        mState = IDLE;
        reset();
    }

    public void autoLoadmore() {
        if (mState == IDLE && mEnableLoadmore) startLoadmore();
    }

    @Override
    public void finishRefresh() {
        finish(REFRESHING, 0);
    }

    /**
     * The flag is ignored; the real layout hands it to the header, whose classic version then
     * shows a failure text.
     */
    public void finishRefresh(boolean success) {
        finish(REFRESHING, 0);
    }

    @Override
    public void finishRefresh(int delayed) {
        finish(REFRESHING, delayed);
    }

    @Override
    public void finishLoadmore() {
        finish(LOADING, 0);
    }

    /**
     * The flag is ignored; the real layout passes it on to the footer.
     */
    public void finishLoadmore(boolean success) {
        finish(LOADING, 0);
    }

    @Override
    public void finishLoadmore(int delayed) {
        finish(LOADING, delayed);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    @Override
    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        mEnableLoadmore = mEnableLoadmore || !mManualLoadmore && listener != null;
    }

    @Override
    public void setEnableLoadmore(boolean enable) {
        mManualLoadmore = true;
        mEnableLoadmore = enable;
    }

    @Override
    public boolean isEnableLoadmore() {
        return mEnableLoadmore;
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableAutoLoadmore(boolean enable) {
        mEnableAutoLoadmore = enable;
    }

    public void setEnableLoadmoreWhenContentNotFull(boolean enable) {
        mWhenNotFull = enable;
    }
}
