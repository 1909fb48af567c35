/*
 * Binds the five views of a payment detail row to a PaymentDetailAdapter.ViewHolder and clears
 * them again. bind finds each view by id, casts it to the field's type and stores it. It then
 * returns an InnerUnbinder that nulls those fields, and that unbinder may run only once.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class PaymentDetailAdapter$ViewHolder$$ViewBinder<T extends PaymentDetailAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // These lookups are required: if an id is missing, the call fails and the message carries the
    // quoted field name.
    view = finder.findRequiredView(source, R.id.m_month_tv, "field 'mMonthTv'");
    target.mMonthTv = finder.castView(view, R.id.m_month_tv, "field 'mMonthTv'");
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_tip_tv, "field 'mTipTv'");
    target.mTipTv = finder.castView(view, R.id.m_tip_tv, "field 'mTipTv'");
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_money_tv, "field 'mMoneyTv'");
    target.mMoneyTv = finder.castView(view, R.id.m_money_tv, "field 'mMoneyTv'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can supply a different unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PaymentDetailAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a repeated unbind, because the first call already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors the field list in bind; keep the two in step whenever the row's views change.
     */
    protected void unbind(T target) {
      target.mMonthTv = null;
      target.mPicIv = null;
      target.mTipTv = null;
      target.mTimeTv = null;
      target.mMoneyTv = null;
    }
  }
}
