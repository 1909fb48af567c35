/* Stand-in for ConvenientBanner: a looping ViewPager that shows each data item through its own Holder, turns every
 * startTurning interval while attached, draws the indicator dots when drawables are given, and reports taps by position. */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {
    private final ViewPager mPager;
    private final LinearLayout mDots;
    private CBViewHolderCreator mCreator;
    private List<T> mData;
    private int[] mIndicator;
    private OnItemClickListener mListener;
    private long mInterval;
    private boolean mTurning;
    /**
     * A touch does not pause turning here; the library's ConvenientBanner stops turning on touch
     * down and starts it again on release.
     */
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mData != null && mData.size() > 1) mPager.setCurrentItem(mPager.getCurrentItem() + 1);
            postDelayed(this, mInterval);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        int m = (int) (8 * getResources().getDisplayMetrics().density);
        lp.setMargins(m, m, m, m);
        addView(mDots, lp);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot();
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator creator, List<T> data) {
        mCreator = creator;
        mData = data;
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mData.size() > 1 ? mData.size() * 300 : mData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                int real = position % mData.size();
                Holder<T> holder = (Holder<T>) mCreator.createHolder();
                LinearLayout page = new LinearLayout(getContext());
                page.addView(holder.createView(getContext()));
                holder.UpdateUI(getContext(), real, mData.get(real));
                page.setOnClickListener(v -> {
                    if (mListener != null) mListener.onItemClick(real);
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mPager.setCurrentItem(mData.size() > 1 ? mData.size() * 150 : 0, false);
        buildDots();
        return this;
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        mDots.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public ConvenientBanner setPageIndicator(int[] drawableIds) {
        mIndicator = drawableIds;
        buildDots();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) mDots.getLayoutParams();
        lp.removeRule(CENTER_HORIZONTAL);
        lp.removeRule(ALIGN_PARENT_RIGHT);
        lp.addRule(align.mRule);
        mDots.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
        return this;
    }

    public ConvenientBanner startTurning(long interval) {
        stopTurning();
        mInterval = interval;
        mTurning = true;
        postDelayed(mTurn, interval);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        removeCallbacks(mTurn);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTurning) startTurning(mInterval);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }

    private void buildDots() {
        mDots.removeAllViews();
        if (mIndicator == null || mData == null) return;
        int m = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mData.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(m, 0, m, 0);
            mDots.addView(dot);
        }
        showDot();
    }

    private void showDot() {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            ((ImageView) mDots.getChildAt(i)).setImageResource(mIndicator[i == mPager.getCurrentItem() % mData.size() ? 1 : 0]);
        }
    }

    /**
     * Only two alignments exist here; the library's PageIndicatorAlign also has ALIGN_PARENT_LEFT.
     */
    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL(RelativeLayout.CENTER_HORIZONTAL), ALIGN_PARENT_RIGHT(RelativeLayout.ALIGN_PARENT_RIGHT);

        final int mRule;

        PageIndicatorAlign(int rule) {
            mRule = rule;
        }
    }
}
