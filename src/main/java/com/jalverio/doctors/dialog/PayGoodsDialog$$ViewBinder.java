/*
 * Connects the views of a PayGoodsDialog layout to its fields and click handler, and later
 * releases them. bind looks up each required view in source by id and casts it into the matching
 * field of target. For the pay and cancel views it also installs a listener that forwards to
 * target.onViewClicked, and it returns an InnerUnbinder that holds those two views. Calling unbind
 * on that object detaches both listeners and nulls every bound field; a second call throws.
 */
package com.jalverio.doctors.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class PayGoodsDialog$$ViewBinder<T extends PayGoodsDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_point_tv, "field 'mPointTv'");
    target.mPointTv = finder.castView(view, R.id.m_point_tv, "field 'mPointTv'");
    view = finder.findRequiredView(source, R.id.m_point_amount_tv, "field 'mPointAmountTv'");
    target.mPointAmountTv = finder.castView(view, R.id.m_point_amount_tv, "field 'mPointAmountTv'");
    view = finder.findRequiredView(source, R.id.m_pay_tv, "field 'mPayTv' and method 'onViewClicked'");
    target.mPayTv = finder.castView(view, R.id.m_pay_tv, "field 'mPayTv'");
    // The view is kept here so unbind can detach its listener even after the mPayTv field has been
    // nulled.
    unbinder.payView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap on pay reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_cancle_iv, "field 'mCancleIv' and method 'onViewClicked'");
    target.mCancleIv = finder.castView(view, R.id.m_cancle_iv, "field 'mCancleIv'");
    unbinder.cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_coupon_value_tv, "field 'mCouponValueTv'");
    target.mCouponValueTv = finder.castView(view, R.id.m_coupon_value_tv, "field 'mCouponValueTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PayGoodsDialog> implements Unbinder {
    private T target;

    View payView;

    View cancleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a repeat call
      // throws instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPointTv = null;
      target.mPointAmountTv = null;
      payView.setOnClickListener(null);
      target.mPayTv = null;
      cancleView.setOnClickListener(null);
      target.mCancleIv = null;
      target.mCouponValueTv = null;
    }
  }
}
