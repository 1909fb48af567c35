/*
 * Connects GoodsDetailsActivity's annotated fields and click handler to its layout, and later
 * disconnects them. bind finds each required view by id and casts it into the matching activity
 * field. For the nine clickable ids it also installs a listener that forwards the click to
 * onViewClicked. Each clickable view is stored in an InnerUnbinder so its listener can be cleared
 * later. unbind may run only once: it nulls the fields, clears the listeners and drops the target.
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

/**
 * T is any GoodsDetailsActivity subtype, so bind can write the activity's package-visible fields
 * directly.
 */
public class GoodsDetailsActivity$$ViewBinder<T extends com.jalverio.doctors.activity.store.GoodsDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the layout lacks the id, and the description string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_old_price_tv, "field 'mOldPriceTv'");
    target.mOldPriceTv = finder.castView(view, R.id.m_old_price_tv, "field 'mOldPriceTv'");
    view = finder.findRequiredView(source, R.id.m_choose_tv, "field 'mChooseTv'");
    target.mChooseTv = finder.castView(view, R.id.m_choose_tv, "field 'mChooseTv'");
    // The description names both the field and the method, because this view feeds mTicketLl and
    // the click handler.
    view = finder.findRequiredView(source, R.id.m_ticket_ll, "field 'mTicketLl' and method 'onViewClicked'");
    target.mTicketLl = finder.castView(view, R.id.m_ticket_ll, "field 'mTicketLl'");
    unbinder.ticketLlView = view;
    // DebouncingOnClickListener collapses clicks that come in quick succession into one, so a
    // double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_ticket_tv, "field 'mTicketTv'");
    target.mTicketTv = finder.castView(view, R.id.m_ticket_tv, "field 'mTicketTv'");
    view = finder.findRequiredView(source, R.id.m_pic_ll, "field 'mPicLl'");
    target.mPicLl = finder.castView(view, R.id.m_pic_ll, "field 'mPicLl'");
    view = finder.findRequiredView(source, R.id.m_collection_iv, "field 'mCollectionIv' and method 'onViewClicked'");
    target.mCollectionIv = finder.castView(view, R.id.m_collection_iv, "field 'mCollectionIv'");
    unbinder.collectionIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_income_tv, "field 'mIncomeTv'");
    target.mIncomeTv = finder.castView(view, R.id.m_income_tv, "field 'mIncomeTv'");
    view = finder.findRequiredView(source, R.id.m_cart_tv, "field 'mCartTv' and method 'onViewClicked'");
    target.mCartTv = finder.castView(view, R.id.m_cart_tv, "field 'mCartTv'");
    unbinder.cartTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only for clicks get no activity field; the unbinder holds the only reference
    // used to clear their listeners.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_shopcar_iv, "method 'onViewClicked'");
    unbinder.shopcarIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_share_ll, "method 'onViewClicked'");
    unbinder.shareLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_choose_ll, "method 'onViewClicked'");
    unbinder.chooseLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_buy_tv, "method 'onViewClicked'");
    unbinder.buyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_foot_iv, "method 'onViewClicked'");
    unbinder.footIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this unbinder and must call unbind to release the activity.
    return unbinder;
  }

  /**
   * Overridable hook for supplying a subclass of InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus every view that received a click listener, since those listeners capture
   * the target.
   */
  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.store.GoodsDetailsActivity> implements Unbinder {
    private T target;

    View ticketLlView;

    View collectionIvView;

    View cartTvView;

    View backIvView;

    View shopcarIvView;

    View shareLlView;

    View chooseLlView;

    View buyTvView;

    View footIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the field of each bound view and clears each stored listener, so neither the activity
     * nor the views keep a reference to the other.
     */
    protected void unbind(T target) {
      target.mPicIv = null;
      target.mTitleTv = null;
      target.mPriceTv = null;
      target.mOldPriceTv = null;
      target.mChooseTv = null;
      // Listeners are cleared before the field is nulled, so the view stops calling onViewClicked
      // on the old activity.
      ticketLlView.setOnClickListener(null);
      target.mTicketLl = null;
      target.mTicketTv = null;
      target.mPicLl = null;
      collectionIvView.setOnClickListener(null);
      target.mCollectionIv = null;
      target.mIncomeTv = null;
      cartTvView.setOnClickListener(null);
      target.mCartTv = null;
      backIvView.setOnClickListener(null);
      shopcarIvView.setOnClickListener(null);
      shareLlView.setOnClickListener(null);
      chooseLlView.setOnClickListener(null);
      buyTvView.setOnClickListener(null);
      footIvView.setOnClickListener(null);
    }
  }
}
