/*
 * Binds the six views of one coupon row to the holder's fields by id: price, threshold tip, title,
 * validity period, choice icon and left background. It returns an Unbinder that later sets them to
 * null. Every lookup is required, so the row layout must contain all six ids, and the unbinder can
 * be used only once.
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

public class ChooseTickctAdapter$ViewHolder$$ViewBinder<T extends ChooseTickctAdapter.ViewHolder>
        implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the lookups so that this same unbinder, already holding the target, is
    // returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_tip_tv, "field 'mTipTv'");
    target.mTipTv = finder.castView(view, R.id.m_tip_tv, "field 'mTipTv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_choice_iv, "field 'mChoiceIv'");
    target.mChoiceIv = finder.castView(view, R.id.m_choice_iv, "field 'mChoiceIv'");
    // mLeftBgLl is cast to the holder's LinearLayout type, so the view with this id must be a
    // LinearLayout or the cast fails.
    view = finder.findRequiredView(source, R.id.m_left_bg_ll, "field 'mLeftBgLl'");
    target.mLeftBgLl = finder.castView(view, R.id.m_left_bg_ll, "field 'mLeftBgLl'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /** Simplifies unbinding views from the target view. */
  protected static class InnerUnbinder<T extends ChooseTickctAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call finds target already null and throws, so each binding is cleared exactly
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same six fields that bind assigned.
     */
    protected void unbind(T target) {
      target.mPriceTv = null;
      target.mTipTv = null;
      target.mTitleTv = null;
      target.mTimeTv = null;
      target.mChoiceIv = null;
      target.mLeftBgLl = null;
    }
  }
}
