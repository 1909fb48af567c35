/*
 * Binds the image view and three text views of a billing row holder to views looked up by resource
 * id in a source, and returns an unbinder that clears those fields again. Each lookup is required,
 * and each view is cast to the field's type before it is assigned. The unbinder keeps the target
 * until unbind, which may succeed only once.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class BillingDetailAdapter$ViewHolder$$ViewBinder<T extends BillingDetailAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so it captures the target; a subclass can override
    // createUnbinder to extend it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BillingDetailAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a repeated call, since the first call nulls the stored target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Resets the same four fields that bind set, in the same order.
     */
    protected void unbind(T target) {
      target.mPicIv = null;
      target.mTipTv = null;
      target.mTimeTv = null;
      target.mMoneyTv = null;
    }
  }
}
