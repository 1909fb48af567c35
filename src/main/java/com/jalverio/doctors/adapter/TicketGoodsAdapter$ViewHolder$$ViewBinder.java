/*
 * Fills the five view fields of a TicketGoodsAdapter.ViewHolder from a product row and clears them
 * again. bind finds each ID in source, casts the view to the field's type and stores it. It then
 * returns an InnerUnbinder bound to that holder, whose unbind nulls the same five fields once and
 * fails on any later call.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class TicketGoodsAdapter$ViewHolder$$ViewBinder<T extends TicketGoodsAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * A missing ID or wrong view type stops the binding at that field, with the quoted field name in
   * the error, so later fields stay unset.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_old_price_tv, "field 'mOldPriceTv'");
    target.mOldPriceTv = finder.castView(view, R.id.m_old_price_tv, "field 'mOldPriceTv'");
    view = finder.findRequiredView(source, R.id.m_bonus_price_tv, "field 'mBonusPriceTv'");
    target.mBonusPriceTv = finder.castView(view, R.id.m_bonus_price_tv, "field 'mBonusPriceTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TicketGoodsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind set, so the holder no longer references the row's views.
     */
    protected void unbind(T target) {
      target.mPicIv = null;
      target.mTitleTv = null;
      target.mPriceTv = null;
      target.mOldPriceTv = null;
      target.mBonusPriceTv = null;
    }
  }
}
