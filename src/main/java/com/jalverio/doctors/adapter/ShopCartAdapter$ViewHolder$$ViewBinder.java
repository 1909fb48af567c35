/*
 * Looks up each widget of a shop-cart row by its resource id inside a source view, stores it in
 * the matching field of the row holder, and returns an unbinder that later sets those same fields
 * back to null. bind first creates the unbinder, then runs a find-then-cast pair for every field.
 * The unbinder keeps the target until its single allowed unbind call. createUnbinder is the one
 * point where a subclass can supply a different unbinder.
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

public class ShopCartAdapter$ViewHolder$$ViewBinder<T extends ShopCartAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Fields are filled in a fixed order, and findRequiredView fails on the first id the source
   * lacks. Its quoted description names the field, so that failure message points at the field
   * that could not be bound; fields listed after it stay unset.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every field is bound in two steps: findRequiredView locates the view by id, then castView
    // converts it to the field's declared type, either ImageView, TextView or LinearLayout.
    view = finder.findRequiredView(source, R.id.m_choice_iv, "field 'mChoiceIv'");
    target.mChoiceIv = finder.castView(view, R.id.m_choice_iv, "field 'mChoiceIv'");
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_type_tv, "field 'mTypeTv'");
    target.mTypeTv = finder.castView(view, R.id.m_type_tv, "field 'mTypeTv'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_old_price_tv, "field 'mOldPriceTv'");
    target.mOldPriceTv = finder.castView(view, R.id.m_old_price_tv, "field 'mOldPriceTv'");
    view = finder.findRequiredView(source, R.id.m_income_tv, "field 'mIncomeTv'");
    target.mIncomeTv = finder.castView(view, R.id.m_income_tv, "field 'mIncomeTv'");
    view = finder.findRequiredView(source, R.id.m_number_tv, "field 'mNumberTv'");
    target.mNumberTv = finder.castView(view, R.id.m_number_tv, "field 'mNumberTv'");
    view = finder.findRequiredView(source, R.id.m_info_ll, "field 'mInfoLl'");
    target.mInfoLl = finder.castView(view, R.id.m_info_ll, "field 'mInfoLl'");
    view = finder.findRequiredView(source, R.id.m_reduce_tv, "field 'mReduceTv'");
    target.mReduceTv = finder.castView(view, R.id.m_reduce_tv, "field 'mReduceTv'");
    view = finder.findRequiredView(source, R.id.m_change_number_tv, "field 'mChangeNumberTv'");
    target.mChangeNumberTv = finder.castView(view, R.id.m_change_number_tv, "field 'mChangeNumberTv'");
    view = finder.findRequiredView(source, R.id.m_add_tv, "field 'mAddTv'");
    target.mAddTv = finder.castView(view, R.id.m_add_tv, "field 'mAddTv'");
    view = finder.findRequiredView(source, R.id.m_choice_type_tv, "field 'mChoiceTypeTv'");
    target.mChoiceTypeTv = finder.castView(view, R.id.m_choice_type_tv, "field 'mChoiceTypeTv'");
    view = finder.findRequiredView(source, R.id.m_detele_tv, "field 'mDeteleTv'");
    target.mDeteleTv = finder.castView(view, R.id.m_detele_tv, "field 'mDeteleTv'");
    view = finder.findRequiredView(source, R.id.m_edit_ll, "field 'mEditLl'");
    target.mEditLl = finder.castView(view, R.id.m_edit_ll, "field 'mEditLl'");
    view = finder.findRequiredView(source, R.id.m_type_ll, "field 'mTypeLl'");
    target.mTypeLl = finder.castView(view, R.id.m_type_ll, "field 'mTypeLl'");
    view = finder.findRequiredView(source, R.id.m_invalid_iv, "field 'mInvalidIv'");
    target.mInvalidIv = finder.castView(view, R.id.m_invalid_iv, "field 'mInvalidIv'");
    // The unbinder was created before any field was assigned, but it only keeps the target
    // reference, so that order makes no difference.
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own InnerUnbinder, for example one whose
   * unbind(T) also clears additional fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound row holder until unbind is called. A null target means the bindings have
   * already been cleared.
   */
  protected static class InnerUnbinder<T extends ShopCartAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * This is final so the guard and the release of the target always run. Subclasses change only
     * the per-field work in unbind(T).
     */
    @Override public final void unbind() {
      // A second unbind call fails here instead of writing nulls into a holder that may already be
      // bound again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The reference is dropped after clearing, so the holder can be collected and the check
      // above catches any repeat call.
      target = null;
    }

    /**
     * Sets to null the same 17 fields that bind assigns, which releases the row's views.
     */
    protected void unbind(T target) {
      target.mChoiceIv = null;
      target.mPicIv = null;
      target.mTitleTv = null;
      target.mTypeTv = null;
      target.mPriceTv = null;
      target.mOldPriceTv = null;
      target.mIncomeTv = null;
      target.mNumberTv = null;
      target.mInfoLl = null;
      target.mReduceTv = null;
      target.mChangeNumberTv = null;
      target.mAddTv = null;
      target.mChoiceTypeTv = null;
      target.mDeteleTv = null;
      target.mEditLl = null;
      target.mTypeLl = null;
      target.mInvalidIv = null;
    }
  }
}
