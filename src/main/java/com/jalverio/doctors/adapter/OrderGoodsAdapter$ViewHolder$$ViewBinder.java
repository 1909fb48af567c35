/*
 * Binds the eight view fields of OrderGoodsAdapter.ViewHolder from a goods row and returns an
 * Unbinder that clears them again. Each id is looked up with findRequiredView, cast to the field's
 * type with castView and stored on the target. The InnerUnbinder keeps the target until its single
 * unbind call.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class OrderGoodsAdapter$ViewHolder$$ViewBinder<T extends OrderGoodsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView throw with the quoted field name, so the layout must
    // contain all eight ids, including no_sale and m_income_tv.
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_info_tv, "field 'mInfoTv'");
    target.mInfoTv = finder.castView(view, R.id.m_info_tv, "field 'mInfoTv'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_old_price_tv, "field 'mOldPriceTv'");
    target.mOldPriceTv = finder.castView(view, R.id.m_old_price_tv, "field 'mOldPriceTv'");
    view = finder.findRequiredView(source, R.id.m_number_tv, "field 'mNumberTv'");
    target.mNumberTv = finder.castView(view, R.id.m_number_tv, "field 'mNumberTv'");
    view = finder.findRequiredView(source, R.id.no_sale, "field 'noSale'");
    target.noSale = finder.castView(view, R.id.no_sale, "field 'noSale'");
    view = finder.findRequiredView(source, R.id.m_income_tv, "field 'mIncomeTv'");
    target.mIncomeTv = finder.castView(view, R.id.m_income_tv, "field 'mIncomeTv'");
    return unbinder;
  }

  /**
   * Overridable, so a subclass can supply an InnerUnbinder that also clears fields of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderGoodsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears the fields and then drops the target, so a second call sees null and throws. Because
     * the method is final, a subclass cannot skip this check.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPicIv = null;
      target.mTitleTv = null;
      target.mInfoTv = null;
      target.mPriceTv = null;
      target.mOldPriceTv = null;
      target.mNumberTv = null;
      target.noSale = null;
      target.mIncomeTv = null;
    }
  }
}
