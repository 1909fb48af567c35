/*
 * Puts the cart fragment's layout views into its fields and sends taps on seven views to the
 * fragment's onViewClicked. bind looks up each required view by id in the source, casts it and
 * stores it on the target. For each clickable view it also keeps the View in the unbinder, so that
 * unbind can later remove that listener. The unbinder holds the target until unbind runs; unbind
 * then nulls every bound field and detaches the listeners, and calling it a second time throws.
 */
package com.jalverio.doctors.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.personal.baseutils.widget.ListViewForScrollView;

/**
 * Lookups run in a fixed sequence. The description string passed to findRequiredView names the
 * field or method in ButterKnife's error when the id is absent from the source view.
 */
public class MyShopCartFragment$$ViewBinder<T extends MyShopCartFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected so that a subclass binder can return its own InnerUnbinder
    // subclass. That object collects the views whose listeners must be removed later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    view = finder.findRequiredView(source, R.id.m_all_choice_bottom_iv, "field 'mAllChoiceBottomIv' and method 'onViewClicked'");
    target.mAllChoiceBottomIv = finder.castView(view, R.id.m_all_choice_bottom_iv, "field 'mAllChoiceBottomIv'");
    // The same View is also kept in the unbinder because unbind removes the listener through this
    // reference; the target's field is cleared separately.
    unbinder.allChoiceBottomIvView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while a previous click
    // is still being handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.share_patient, "field 'sharePatient' and method 'onViewClicked'");
    target.sharePatient = finder.castView(view, R.id.share_patient, "field 'sharePatient'");
    unbinder.sharePatientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_commit_tv, "field 'mCommitTv' and method 'onViewClicked'");
    target.mCommitTv = finder.castView(view, R.id.m_commit_tv, "field 'mCommitTv'");
    unbinder.commitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_bottom_ll, "field 'mBottomLl'");
    target.mBottomLl = finder.castView(view, R.id.m_bottom_ll, "field 'mBottomLl'");
    view = finder.findRequiredView(source, R.id.m_all_choice_top_iv, "field 'mAllChoiceTopIv' and method 'onViewClicked'");
    target.mAllChoiceTopIv = finder.castView(view, R.id.m_all_choice_top_iv, "field 'mAllChoiceTopIv'");
    unbinder.allChoiceTopIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_store_name_tv, "field 'mStoreNameTv'");
    target.mStoreNameTv = finder.castView(view, R.id.m_store_name_tv, "field 'mStoreNameTv'");
    view = finder.findRequiredView(source, R.id.m_edit_tv, "field 'mEditTv' and method 'onViewClicked'");
    target.mEditTv = finder.castView(view, R.id.m_edit_tv, "field 'mEditTv'");
    unbinder.editTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_cart_lv, "field 'mCartLv'");
    target.mCartLv = finder.castView(view, R.id.m_cart_lv, "field 'mCartLv'");
    view = finder.findRequiredView(source, R.id.m_empty_iv, "field 'mEmptyIv'");
    target.mEmptyIv = finder.castView(view, R.id.m_empty_iv, "field 'mEmptyIv'");
    view = finder.findRequiredView(source, R.id.goods_number, "field 'goodsNumberTv'");
    target.goodsNumberTv = finder.castView(view, R.id.goods_number, "field 'goodsNumberTv'");
    view = finder.findRequiredView(source, R.id.goods_money, "field 'goodsMoneyTv'");
    target.goodsMoneyTv = finder.castView(view, R.id.goods_money, "field 'goodsMoneyTv'");
    view = finder.findRequiredView(source, R.id.goods_income, "field 'goodsIncomeTv'");
    target.goodsIncomeTv = finder.castView(view, R.id.goods_income, "field 'goodsIncomeTv'");
    view = finder.findRequiredView(source, R.id.m_score_tv, "field 'mScoreTv'");
    target.mScoreTv = finder.castView(view, R.id.m_score_tv, "field 'mScoreTv'");
    view = finder.findRequiredView(source, R.id.my_score_tv, "field 'myScoreTv'");
    target.myScoreTv = finder.castView(view, R.id.my_score_tv, "field 'myScoreTv'");
    // The m_right_tv and m_right_iv views have no field on the target, so they are bound only for
    // their click listeners and unbind just detaches those listeners.
    view = finder.findRequiredView(source, R.id.m_right_tv, "method 'onViewClicked'");
    unbinder.rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_right_iv, "method 'onViewClicked'");
    unbinder.rightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the clickable views from one bind call, so that one unbind can reverse
   * that bind.
   */
  protected static class InnerUnbinder<T extends MyShopCartFragment> implements Unbinder {
    private T target;

    View allChoiceBottomIvView;

    View sharePatientView;

    View commitTvView;

    View allChoiceTopIvView;

    View editTvView;

    View rightTvView;

    View rightIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The method is final, so a subclass cannot skip the null guard. Dropping the target
     * afterwards releases the fragment and makes a repeat call throw IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the fields in the same order bind set them and detaches each of the seven click
     * listeners it kept.
     */
    protected void unbind(T target) {
      target.mBackgroudLl = null;

      allChoiceBottomIvView.setOnClickListener(null);
      target.mAllChoiceBottomIv = null;
      target.mPriceTv = null;

      sharePatientView.setOnClickListener(null);
      target.sharePatient = null;

      commitTvView.setOnClickListener(null);
      target.mCommitTv = null;
      target.mBottomLl = null;

      allChoiceTopIvView.setOnClickListener(null);
      target.mAllChoiceTopIv = null;
      target.mStoreNameTv = null;

      editTvView.setOnClickListener(null);
      target.mEditTv = null;
      target.mCartLv = null;
      target.mEmptyIv = null;
      target.goodsNumberTv = null;
      target.goodsMoneyTv = null;
      target.goodsIncomeTv = null;
      target.mScoreTv = null;
      target.myScoreTv = null;

      rightTvView.setOnClickListener(null);

      rightIvView.setOnClickListener(null);
    }
  }
}
