/*
 * Connects ShareTicketActivity's layout to its fields and click handler. bind finds each required
 * view by id, casts it into the matching field, and routes clicks on the share icon, range text
 * and back icon to onViewClicked. The returned InnerUnbinder keeps the three clickable views so
 * that unbind can detach their listeners and clear the activity's fields.
 */
package com.jalverio.doctors.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class ShareTicketActivity$$ViewBinder<T extends ShareTicketActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    // Kept so unbind can remove this view's listener later.
    unbinder.rightIvView = view;
    // Rapid repeat clicks are collapsed into one before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_amount_tv, "field 'mAmountTv'");
    target.mAmountTv = finder.castView(view, R.id.m_amount_tv, "field 'mAmountTv'");
    view = finder.findRequiredView(source, R.id.m_tip_tv, "field 'mTipTv'");
    target.mTipTv = finder.castView(view, R.id.m_tip_tv, "field 'mTipTv'");
    view = finder.findRequiredView(source, R.id.m_range_tv, "field 'mRangeTv' and method 'onViewClicked'");
    target.mRangeTv = finder.castView(view, R.id.m_range_tv, "field 'mRangeTv'");
    unbinder.rangeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field on the activity, so the unbinder is the only place it is kept.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind; it can be used only once.
   */
  protected static class InnerUnbinder<T extends ShareTicketActivity> implements Unbinder {
    private T target;

    View rightIvView;

    View rangeTvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the click listeners and nulls every bound field; the views themselves are otherwise
     * left as they are.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      rightIvView.setOnClickListener(null);
      target.mRightIv = null;
      target.mPriceTv = null;
      target.mAmountTv = null;
      target.mTipTv = null;
      rangeTvView.setOnClickListener(null);
      target.mRangeTv = null;
      backIvView.setOnClickListener(null);
    }
  }
}
