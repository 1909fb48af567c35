/*
 * Binds the ten view fields of OrderAdapter.ViewHolder from a row layout and returns an Unbinder
 * that later clears them. bind looks up each id on the source, casts it to the field's type and
 * stores it on the target. The returned InnerUnbinder keeps that target until unbind is called
 * once, after which the fields are null again.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.personal.baseutils.widget.ListViewForScrollView;

public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the source, putting the quoted field text
    // in its message. A layout that lacks any of these ids therefore fails at bind time instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.m_status_tv, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.m_status_tv, "field 'mStatusTv'");
    view = finder.findRequiredView(source, R.id.m_goods_lv, "field 'mGoodsLv'");
    target.mGoodsLv = finder.castView(view, R.id.m_goods_lv, "field 'mGoodsLv'");
    view = finder.findRequiredView(source, R.id.m_freight_tv, "field 'mFreightTv'");
    target.mFreightTv = finder.castView(view, R.id.m_freight_tv, "field 'mFreightTv'");
    view = finder.findRequiredView(source, R.id.m_number_tv, "field 'mNumberTv'");
    target.mNumberTv = finder.castView(view, R.id.m_number_tv, "field 'mNumberTv'");
    view = finder.findRequiredView(source, R.id.m_total_price_tv, "field 'mTotalPriceTv'");
    target.mTotalPriceTv = finder.castView(view, R.id.m_total_price_tv, "field 'mTotalPriceTv'");
    view = finder.findRequiredView(source, R.id.m_first_tv, "field 'mFirstTv'");
    target.mFirstTv = finder.castView(view, R.id.m_first_tv, "field 'mFirstTv'");
    view = finder.findRequiredView(source, R.id.m_second_tv, "field 'mSecondTv'");
    target.mSecondTv = finder.castView(view, R.id.m_second_tv, "field 'mSecondTv'");
    view = finder.findRequiredView(source, R.id.m_second_ll, "field 'mSecondLl'");
    target.mSecondLl = finder.castView(view, R.id.m_second_ll, "field 'mSecondLl'");
    view = finder.findRequiredView(source, R.id.m_third_ll, "field 'mThirdLl'");
    target.mThirdLl = finder.castView(view, R.id.m_third_ll, "field 'mThirdLl'");
    view = finder.findRequiredView(source, R.id.m_paid_tv, "field 'mPaidTv'");
    target.mPaidTv = finder.castView(view, R.id.m_paid_tv, "field 'mPaidTv'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass can override it to return an InnerUnbinder subclass
   * whose unbind(T) also clears fields of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The method is final, so the once-only check cannot be bypassed. A second call finds target
     * null and throws, because the target is dropped after its fields are cleared.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mStatusTv = null;
      target.mGoodsLv = null;
      target.mFreightTv = null;
      target.mNumberTv = null;
      target.mTotalPriceTv = null;
      target.mFirstTv = null;
      target.mSecondTv = null;
      target.mSecondLl = null;
      target.mThirdLl = null;
      target.mPaidTv = null;
    }
  }
}
