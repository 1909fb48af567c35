/*
 * Binds the nine widgets of a ShareShopCartAdapter.ViewHolder to views in a row layout and clears
 * them again later. bind looks up each view by resource id through the Finder, casts it to the
 * field's type and stores it on the target. It then returns an InnerUnbinder that nulls those same
 * fields once.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class ShareShopCartAdapter$ViewHolder$$ViewBinder<T extends ShareShopCartAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from
    // source, so every listed id must exist in the layout; castView then converts the view to the
    // field's declared type.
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
    view = finder.findRequiredView(source, R.id.m_invalid_iv, "field 'mInvalidIv'");
    target.mInvalidIv = finder.castView(view, R.id.m_invalid_iv, "field 'mInvalidIv'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass can return its own InnerUnbinder; bind calls it before any view
   * is looked up.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShareShopCartAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so a second unbind call throws
      // instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the holder and arms the check above for any later call.
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the holder stops pointing at views of a
     * discarded layout.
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
      target.mInvalidIv = null;
    }
  }
}
