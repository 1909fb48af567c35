/*
 * Binds the six view fields of a SelectedAdapter.ViewHolder to child views of a row by resource
 * id, and returns an Unbinder that clears them later. bind looks up each view with
 * Finder.findRequiredView, casts it to the field's type and stores it on the target. The returned
 * InnerUnbinder keeps the target so that unbind can null every field, and it can do this only
 * once.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class SelectedAdapter$ViewHolder$$ViewBinder<T extends SelectedAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected, so a subclass can return its own InnerUnbinder with extra
    // unbind steps.
    Unbinder unbinder = createUnbinder(target);
    View view;
    // The quoted field description goes into the error raised when source lacks this id or the
    // view has the wrong type.
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_old_price_tv, "field 'mOldPriceTv'");
    target.mOldPriceTv = finder.castView(view, R.id.m_old_price_tv, "field 'mOldPriceTv'");
    view = finder.findRequiredView(source, R.id.m_tip_tv, "field 'mTipTv'");
    target.mTipTv = finder.castView(view, R.id.m_tip_tv, "field 'mTipTv'");
    view = finder.findRequiredView(source, R.id.m_bonus_price_tv, "field 'mBonusPriceTv'");
    target.mBonusPriceTv = finder.castView(view, R.id.m_bonus_price_tv, "field 'mBonusPriceTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectedAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Each unbinder clears its fields only once, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This nulls exactly the six fields set in bind, in the same order.
     */
    protected void unbind(T target) {
      target.mPicIv = null;
      target.mTitleTv = null;
      target.mPriceTv = null;
      target.mOldPriceTv = null;
      target.mTipTv = null;
      target.mBonusPriceTv = null;
    }
  }
}
