/*
 * Finds the eight views of RecordsAdapter.ViewHolder in a row view by id, assigns each to its
 * holder field with a cast to the field's type, and returns an unbinder that sets all eight back
 * to null. Every lookup is required, and the quoted field name is what the library's error message
 * reports if the id or type does not match. The unbinder's public unbind works once: it clears the
 * fields through the overridable unbind(T), then drops its target so a second call throws.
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

public class RecordsAdapter$ViewHolder$$ViewBinder<T extends RecordsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_share_iv, "field 'mShareIv'");
    target.mShareIv = finder.castView(view, R.id.m_share_iv, "field 'mShareIv'");
    view = finder.findRequiredView(source, R.id.m_invalid_iv, "field 'mInvalidIv'");
    target.mInvalidIv = finder.castView(view, R.id.m_invalid_iv, "field 'mInvalidIv'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.checkBox_ll, "field 'checkBoxLl'");
    target.checkBoxLl = finder.castView(view, R.id.checkBox_ll, "field 'checkBoxLl'");
    view = finder.findRequiredView(source, R.id.m_good_ll, "field 'mGoodLl'");
    target.mGoodLl = finder.castView(view, R.id.m_good_ll, "field 'mGoodLl'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass whose unbind(T) clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RecordsAdapter.ViewHolder> implements Unbinder {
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
     * This must list every field that bind assigns, so the holder keeps no view from the old row
     * after unbinding.
     */
    protected void unbind(T target) {
      target.mPicIv = null;
      target.mTitleTv = null;
      target.mPriceTv = null;
      target.mShareIv = null;
      target.mInvalidIv = null;
      target.checkBox = null;
      target.checkBoxLl = null;
      target.mGoodLl = null;
    }
  }
}
