/*
 * Connects a ChooseParamsDialog's layout views to its fields and routes taps on four of them to
 * its onViewClicked, returning an unbinder that undoes both. bind looks up each required id in
 * source, casts the view to the field's type and stores it on target. It also keeps the four
 * clickable views on the unbinder so their listeners can be cleared later. Unbinding works once:
 * the first call drops the target reference, so a second call throws.
 */
package com.jalverio.doctors.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.jalverio.doctors.widget.TagLayout;

/**
 * Writes straight into the dialog's fields, so every bound field there must stay non-private.
 */
public class ChooseParamsDialog$$ViewBinder<T extends ChooseParamsDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, using the quoted description, when the id is absent from source, so
    // every id listed here must exist in the dialog's layout.
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.<TextView>castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_old_price_tv, "field 'mOldPriceTv'");
    target.mOldPriceTv = finder.<TextView>castView(view, R.id.m_old_price_tv, "field 'mOldPriceTv'");
    view = finder.findRequiredView(source, R.id.m_result_tv, "field 'mResultTv'");
    target.mResultTv = finder.<TextView>castView(view, R.id.m_result_tv, "field 'mResultTv'");
    view = finder.findRequiredView(source, R.id.m_first_type_tv, "field 'mFirstTypeTv'");
    target.mFirstTypeTv = finder.<TextView>castView(view, R.id.m_first_type_tv, "field 'mFirstTypeTv'");
    view = finder.findRequiredView(source, R.id.m_first_tag_tl, "field 'mFirstTagTl'");
    target.mFirstTagTl = finder.<TagLayout>castView(view, R.id.m_first_tag_tl, "field 'mFirstTagTl'");
    view = finder.findRequiredView(source, R.id.m_second_type_tv, "field 'mSecondTypeTv'");
    target.mSecondTypeTv = finder.<TextView>castView(view, R.id.m_second_type_tv, "field 'mSecondTypeTv'");
    view = finder.findRequiredView(source, R.id.m_second_tag_tl, "field 'mSecondTagTl'");
    target.mSecondTagTl = finder.<TagLayout>castView(view, R.id.m_second_tag_tl, "field 'mSecondTagTl'");
    view = finder.findRequiredView(source, R.id.m_third_type_tv, "field 'mThirdTypeTv'");
    target.mThirdTypeTv = finder.<TextView>castView(view, R.id.m_third_type_tv, "field 'mThirdTypeTv'");
    view = finder.findRequiredView(source, R.id.m_third_tag_tl, "field 'mThirdTagTl'");
    target.mThirdTagTl = finder.<TagLayout>castView(view, R.id.m_third_tag_tl, "field 'mThirdTagTl'");
    view = finder.findRequiredView(source, R.id.m_number_tv, "field 'mNumberTv'");
    target.mNumberTv = finder.<TextView>castView(view, R.id.m_number_tv, "field 'mNumberTv'");
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.<ImageView>castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    // line1 and line2 are declared as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.m_buy_ll, "field 'mBuyLl'");
    target.mBuyLl = finder.<LinearLayout>castView(view, R.id.m_buy_ll, "field 'mBuyLl'");
    view = finder.findRequiredView(source, R.id.m_income_tv, "field 'mIncomeTv'");
    target.mIncomeTv = finder.<TextView>castView(view, R.id.m_income_tv, "field 'mIncomeTv'");
    // Reduce, add, sure and close all call the same onViewClicked, which tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.m_reduce_tv, "method 'onViewClicked'");
    unbinder.reduceView = view;
    // The debouncing listener drops taps that arrive in quick succession before passing one on to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_add_tv, "method 'onViewClicked'");
    unbinder.addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_sure_tv, "method 'onViewClicked'");
    unbinder.sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_close_iv, "method 'onViewClicked'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this unbinder to release the views and listeners when the dialog goes away.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus the four views whose click listeners were set, because those listeners
   * must be removed from the views themselves.
   */
  protected static class InnerUnbinder<T extends ChooseParamsDialog> implements Unbinder {
    private T target;

    View reduceView;

    View addView;

    View sureView;

    View closeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind after the target was nulled below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference makes any later unbind() call fail with the exception above.
      target = null;
    }

    /**
     * Nulls every bound field on the dialog and then detaches the click listeners; the views kept
     * on this unbinder are not nulled.
     */
    protected void unbind(T target) {
      target.mPriceTv = null;
      target.mOldPriceTv = null;
      target.mResultTv = null;
      target.mFirstTypeTv = null;
      target.mFirstTagTl = null;
      target.mSecondTypeTv = null;
      target.mSecondTagTl = null;
      target.mThirdTypeTv = null;
      target.mThirdTagTl = null;
      target.mNumberTv = null;
      target.mPicIv = null;
      target.line1 = null;
      target.line2 = null;
      target.mBuyLl = null;
      target.mIncomeTv = null;

      // Each anonymous listener captures target, so clearing them stops the views from keeping the
      // dialog reachable.
      reduceView.setOnClickListener(null);
      addView.setOnClickListener(null);
      sureView.setOnClickListener(null);
      closeView.setOnClickListener(null);
    }
  }
}
