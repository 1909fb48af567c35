/* Stands in for the ultra-ptr fork with load-more: PtrFrameLayout, one content view plus the header it is given. A pull
 * down past the threshold (or autoRefresh) calls onRefreshBegin; a pull up at the end (or autoLoadMore) calls
 * onLoadMoreBegin, as the Mode and the handler's checks allow; refreshComplete ends either. */
package in.srain.cube.views.ptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends FrameLayout {

    public enum Mode { NONE, REFRESH, LOAD_MORE, BOTH }

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private final List<PtrUIHandler> mUIHandlers = new ArrayList<>();
    private Mode mMode = Mode.BOTH;
    private PtrDefaultHandler2 mHandler;
    private View mHeader;
    private ValueAnimator mAnimator;
    private int mState = IDLE, mOffset, mDurationToClose = 1000;
    private boolean mPinContent, mDragging, mPullDown;
    private float mDownX, mDownY;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setPtrHandler(PtrDefaultHandler2 handler) {
        mHandler = handler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        mUIHandlers.add(handler);
    }

    public void setDurationToClose(int duration) {
        mDurationToClose = duration;
    }

    public void setPinContent(boolean pinContent) {
        mPinContent = pinContent;
    }

    public void setHeaderView(View header) {
        if (mHeader != null) removeView(mHeader);
        mHeader = header;
        addView(header);
        move(mOffset);
    }

    public void autoRefresh() {
        if (mState == IDLE && mHandler != null && (mMode == Mode.REFRESH || mMode == Mode.BOTH)) begin(REFRESHING);
    }

    public void autoLoadMore(boolean atOnce) {
        if (mState == IDLE && isLaidOut() && canLoadMore()) begin(LOADING);
    }

    public boolean isRefreshing() {
        return mState != IDLE;
    }

    public void refreshComplete() {
        if (mState == IDLE) return;
        mState = IDLE;
        close();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeader) return getChildAt(i);
        }
        return null;
    }

    private int threshold() {
        int h = mHeader == null ? 0 : mHeader.getHeight();
        return h > 0 ? h : (int) (64 * getResources().getDisplayMetrics().density);
    }

    private boolean canLoadMore() {
        return mHandler != null && (mMode == Mode.LOAD_MORE || mMode == Mode.BOTH)
                && mHandler.checkCanDoLoadMore(this, content(), null);
    }

    private void begin(int state) {
        mState = state;
        if (state == REFRESHING) {
            move(threshold());
            mHandler.onRefreshBegin(this);
        } else {
            close();
            mHandler.onLoadMoreBegin(this);
        }
    }

    private void close() {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(mOffset, 0).setDuration(mDurationToClose);
        mAnimator.addUpdateListener(a -> move((Integer) a.getAnimatedValue()));
        mAnimator.start();
    }

    private void move(int offset) {
        mOffset = offset;
        View content = content();
        if (content != null) content.setTranslationY(mPinContent ? 0 : offset);
        if (mHeader != null) {
            mHeader.setTranslationY(Math.max(offset, 0) - mHeader.getHeight());
            mHeader.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        for (PtrUIHandler h : mUIHandlers) {
            h.onUIPositionChange(this, Math.max(offset, 0) / (float) threshold(), mState == REFRESHING);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mState == REFRESHING) move(threshold());
        else if (mHeader != null) mHeader.setTranslationY(Math.max(mOffset, 0) - mHeader.getHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return drag(e) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return drag(e) || e.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    private boolean drag(MotionEvent e) {
        float dy = e.getY() - mDownY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && mState == IDLE && mHandler != null
                        && Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && Math.abs(dy) > Math.abs(e.getX() - mDownX)) {
                    mPullDown = dy > 0;
                    mDragging = mPullDown ? (mMode == Mode.REFRESH || mMode == Mode.BOTH)
                            && mHandler.checkCanDoRefresh(this, content(), mHeader) : canLoadMore();
                    if (mDragging && mAnimator != null) mAnimator.cancel();
                }
                // The content follows at half the finger's distance, and threshold() is the header
                // height itself. Ultra-ptr's defaults are a resistance of 1.7 and a refresh point
                // at 1.2 times the header height.
                if (mDragging) move((int) (mPullDown ? Math.max(dy, 0) : Math.min(dy, 0)) / 2);
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) return false;
                mDragging = false;
                if (mOffset >= threshold()) begin(REFRESHING);
                else if (mOffset <= -threshold()) begin(LOADING);
                else close();
                return true;
        }
        return false;
    }
}
