/*
 * Binds the seven row views of a MyOrderAdapter.ViewHolder from a source view and returns an
 * Unbinder that clears them again. bind looks up each id through the Finder, casts the view to the
 * field's type and stores it on the target. The unbinder keeps that target until unbind nulls its
 * fields and drops it, so each binding can be unbound only once.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

/**
 * Every lookup uses findRequiredView, so a layout lacking any of these ids makes Butter Knife
 * throw instead of leaving a field null.
 */
public class MyOrderAdapter$ViewHolder$$ViewBinder<T extends MyOrderAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any field is set and holds the same target, so it clears
    // exactly the fields assigned below.
    Unbinder unbinder = createUnbinder(target);
    View view;
    // The quoted field description is used only in the error Butter Knife raises when the id is
    // missing or the view has the wrong type.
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
    view = finder.findRequiredView(source, R.id.m_income_tv, "field 'mIncomeTv'");
    target.mIncomeTv = finder.castView(view, R.id.m_income_tv, "field 'mIncomeTv'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can return an unbinder that also clears fields of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyOrderAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so callers must unbind each binding at
      // most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the holder be garbage-collected and marks this unbinder as
      // used.
      target = null;
    }

    /**
     * Nulls the same seven fields that bind set, so the holder no longer keeps the row's views
     * alive.
     */
    protected void unbind(T target) {
      target.mPicIv = null;
      target.mTitleTv = null;
      target.mInfoTv = null;
      target.mPriceTv = null;
      target.mOldPriceTv = null;
      target.mNumberTv = null;
      target.mIncomeTv = null;
    }
  }
}
