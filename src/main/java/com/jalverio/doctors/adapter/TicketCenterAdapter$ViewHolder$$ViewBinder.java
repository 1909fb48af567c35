/*
 * Fills the view fields of a TicketCenterAdapter.ViewHolder from a coupon row layout and clears
 * them again. bind looks up each of the twelve IDs in source through the Finder, casts the found
 * view to the field's type and stores it in the target. It then returns an InnerUnbinder holding
 * that target. Calling unbind on it nulls the same twelve fields and drops the target, so it may
 * run only once.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.jalverio.doctors.widget.CircleSeekBar;

public class TicketCenterAdapter$ViewHolder$$ViewBinder<T extends TicketCenterAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup, with the target it will later clear. Each quoted
   * field description is passed along so that a failed lookup or cast can name the field it was
   * meant for.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_type_tv, "field 'mTypeTv'");
    target.mTypeTv = finder.castView(view, R.id.m_type_tv, "field 'mTypeTv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_discount_tv, "field 'mDiscountTv'");
    target.mDiscountTv = finder.castView(view, R.id.m_discount_tv, "field 'mDiscountTv'");
    view = finder.findRequiredView(source, R.id.m_status_iv, "field 'mStatusIv'");
    target.mStatusIv = finder.castView(view, R.id.m_status_iv, "field 'mStatusIv'");
    view = finder.findRequiredView(source, R.id.m_sure_tv, "field 'mSureTv'");
    target.mSureTv = finder.castView(view, R.id.m_sure_tv, "field 'mSureTv'");
    // The seekbar ID has no m_ prefix but still fills mSeekBar. The cast yields the custom
    // CircleSeekBar, so the layout must hold that widget under this ID.
    view = finder.findRequiredView(source, R.id.seekbar, "field 'mSeekBar'");
    target.mSeekBar = finder.castView(view, R.id.seekbar, "field 'mSeekBar'");
    view = finder.findRequiredView(source, R.id.m_limit_tv, "field 'mLimitTv'");
    target.mLimitTv = finder.castView(view, R.id.m_limit_tv, "field 'mLimitTv'");
    view = finder.findRequiredView(source, R.id.m_left_ll, "field 'mLeftLl'");
    target.mLeftLl = finder.castView(view, R.id.m_left_ll, "field 'mLeftLl'");
    view = finder.findRequiredView(source, R.id.m_right_ll, "field 'mRightLl'");
    target.mRightLl = finder.castView(view, R.id.m_right_ll, "field 'mRightLl'");
    view = finder.findRequiredView(source, R.id.m_invalid_tv, "field 'mInvalidTv'");
    target.mInvalidTv = finder.castView(view, R.id.m_invalid_tv, "field 'mInvalidTv'");
    view = finder.findRequiredView(source, R.id.m_invalid_ll, "field 'mInvalidLl'");
    target.mInvalidLl = finder.castView(view, R.id.m_invalid_ll, "field 'mInvalidLl'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TicketCenterAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran, so a second call fails instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the fields set in bind, so the holder keeps no references to the row's
     * views.
     */
    protected void unbind(T target) {
      target.mTypeTv = null;
      target.mTitleTv = null;
      target.mPriceTv = null;
      target.mDiscountTv = null;
      target.mStatusIv = null;
      target.mSureTv = null;
      target.mSeekBar = null;
      target.mLimitTv = null;
      target.mLeftLl = null;
      target.mRightLl = null;
      target.mInvalidTv = null;
      target.mInvalidLl = null;
    }
  }
}
