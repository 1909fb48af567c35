/*
 * Binds ShopCartActivity's annotated view fields and routes the clicks on its eight clickable
 * views to onViewClicked, through ButterKnife's ViewBinder API. bind looks up each view by id,
 * casts it into the matching field, and keeps each clickable view in an InnerUnbinder. unbind uses
 * those saved views to detach the listeners and null the fields. The unbinder must be used only
 * once, because a second unbind throws.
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

public class ShopCartActivity$$ViewBinder<T extends com.jalverio.doctors.activity.store.ShopCartActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be recorded on it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    unbinder.backIvView = view;
    // The debouncing listener ignores a second click that comes straight after the first, so
    // onViewClicked does not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    unbinder.rightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    view = finder.findRequiredView(source, R.id.m_all_choice_bottom_iv, "field 'mAllChoiceBottomIv' and method 'onViewClicked'");
    target.mAllChoiceBottomIv = finder.castView(view, R.id.m_all_choice_bottom_iv, "field 'mAllChoiceBottomIv'");
    unbinder.allChoiceBottomIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_all_choice_top_iv, "field 'mAllChoiceTopIv' and method 'onViewClicked'");
    target.mAllChoiceTopIv = finder.castView(view, R.id.m_all_choice_top_iv, "field 'mAllChoiceTopIv'");
    unbinder.allChoiceTopIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_edit_tv, "field 'mEditTv' and method 'onViewClicked'");
    target.mEditTv = finder.castView(view, R.id.m_edit_tv, "field 'mEditTv'");
    unbinder.editTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_cart_lv, "field 'mCartLv'");
    target.mCartLv = finder.castView(view, R.id.m_cart_lv, "field 'mCartLv'");
    view = finder.findRequiredView(source, R.id.m_commit_tv, "field 'mCommitTv' and method 'onViewClicked'");
    target.mCommitTv = finder.castView(view, R.id.m_commit_tv, "field 'mCommitTv'");
    unbinder.commitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_empty_iv, "field 'mEmptyIv'");
    target.mEmptyIv = finder.castView(view, R.id.m_empty_iv, "field 'mEmptyIv'");
    view = finder.findRequiredView(source, R.id.goods_number, "field 'goodsNumberTv'");
    target.goodsNumberTv = finder.castView(view, R.id.goods_number, "field 'goodsNumberTv'");
    view = finder.findRequiredView(source, R.id.goods_money, "field 'goodsMoneyTv'");
    target.goodsMoneyTv = finder.castView(view, R.id.goods_money, "field 'goodsMoneyTv'");
    view = finder.findRequiredView(source, R.id.goods_income, "field 'goodsIncomeTv'");
    target.goodsIncomeTv = finder.castView(view, R.id.goods_income, "field 'goodsIncomeTv'");
    // m_right_tv and share_patient have no field in the activity; they are looked up only to
    // attach the click listener and are kept for unbind.
    view = finder.findRequiredView(source, R.id.m_right_tv, "method 'onViewClicked'");
    unbinder.rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_patient, "method 'onViewClicked'");
    unbinder.sharePatientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this object and must call unbind once, when the views go away.
    return unbinder;
  }

  /**
   * An overridable factory, so that a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the clickable views so that their listeners can be removed later; target
   * is null once bindings are cleared.
   */
  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.store.ShopCartActivity>
      implements Unbinder {
    private T target;

    /**
     * Each saved view matches one listener set in bind; unbind clears them in the same set.
     */
    View backIvView;

    View rightIvView;

    View allChoiceBottomIvView;

    View allChoiceTopIvView;

    View editTvView;

    View commitTvView;

    View rightTvView;

    View sharePatientView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks the bindings as cleared.
      target = null;
    }

    /**
     * Detaches each listener before nulling the fields, so no click reaches the activity after
     * this.
     */
    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.mBackIv = null;
      target.mTitleTv = null;
      rightIvView.setOnClickListener(null);
      target.mRightIv = null;
      target.mBackgroudLl = null;
      allChoiceBottomIvView.setOnClickListener(null);
      target.mAllChoiceBottomIv = null;
      target.mPriceTv = null;
      allChoiceTopIvView.setOnClickListener(null);
      target.mAllChoiceTopIv = null;
      editTvView.setOnClickListener(null);
      target.mEditTv = null;
      target.mCartLv = null;
      commitTvView.setOnClickListener(null);
      target.mCommitTv = null;
      target.mEmptyIv = null;
      target.goodsNumberTv = null;
      target.goodsMoneyTv = null;
      target.goodsIncomeTv = null;
      // These two views have no field to clear, only their listeners.
      rightTvView.setOnClickListener(null);
      sharePatientView.setOnClickListener(null);
    }
  }
}
