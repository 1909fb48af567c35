/*
 * Connects UseTicketActivity's views and handlers. bind looks up each required view in source
 * through finder, casts it into the activity's field, and attaches listeners that forward to
 * onViewClicked, OnItemClick or OnGvItemClick. Every view that gets a listener is also stored in
 * an InnerUnbinder, which bind returns. Calling unbind on that object detaches those listeners and
 * nulls the activity's fields, and it can run only once per bind.
 */
package com.jalverio.doctors.activity.store;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UseTicketActivity$$ViewBinder<T extends UseTicketActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each view with a listener can be recorded as soon as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and handler method in the error raised when the id is
    // missing from the layout, so every listed view must exist there.
    view = finder.findRequiredView(source, R.id.m_general_tv, "field 'mGeneralTv' and method 'onViewClicked'");
    target.mGeneralTv = (TextView) finder.castView(view, R.id.m_general_tv, "field 'mGeneralTv'");
    unbinder.generalTvView = view;
    // DebouncingOnClickListener suppresses clicks that follow another in quick succession, so
    // rapid taps on a tab do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_new_tv, "field 'mNewTv' and method 'onViewClicked'");
    target.mNewTv = (TextView) finder.castView(view, R.id.m_new_tv, "field 'mNewTv'");
    unbinder.newTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_sales_tv, "field 'mSalesTv' and method 'onViewClicked'");
    target.mSalesTv = (TextView) finder.castView(view, R.id.m_sales_tv, "field 'mSalesTv'");
    unbinder.salesTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no handler are only assigned to their field and not kept in the unbinder, since
    // they have no listener to remove.
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = (TextView) finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_price_ll, "field 'mPriceLl' and method 'onViewClicked'");
    target.mPriceLl = (LinearLayout) finder.castView(view, R.id.m_price_ll, "field 'mPriceLl'");
    unbinder.priceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_more_iv, "field 'mMoreIv' and method 'onViewClicked'");
    target.mMoreIv = (ImageView) finder.castView(view, R.id.m_more_iv, "field 'mMoreIv'");
    unbinder.moreIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_tip_tv, "field 'mTipTv'");
    target.mTipTv = (TextView) finder.castView(view, R.id.m_tip_tv, "field 'mTipTv'");
    view = finder.findRequiredView(source, R.id.m_tip_ll, "field 'mTipLl'");
    target.mTipLl = (LinearLayout) finder.castView(view, R.id.m_tip_ll, "field 'mTipLl'");
    view = finder.findRequiredView(source, R.id.m_goods_lv, "field 'mGoodsLv' and method 'OnItemClick'");
    target.mGoodsLv = (ListView) finder.castView(view, R.id.m_goods_lv, "field 'mGoodsLv'");
    unbinder.goodsLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.m_goods_gv, "field 'mGoodsGv' and method 'OnGvItemClick'");
    target.mGoodsGv = (GridView) finder.castView(view, R.id.m_goods_gv, "field 'mGoodsGv'");
    unbinder.goodsGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnGvItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.m_price_status_iv, "field 'mPriceStatusIv'");
    target.mPriceStatusIv = (ImageView) finder.castView(view, R.id.m_price_status_iv, "field 'mPriceStatusIv'");
    view = finder.findRequiredView(source, R.id.m_input_et, "field 'mInputEt'");
    target.mInputEt = (TextView) finder.castView(view, R.id.m_input_et, "field 'mInputEt'");
    view = finder.findRequiredView(source, R.id.m_empty_iv, "field 'mEmptyIv'");
    target.mEmptyIv = (ImageView) finder.castView(view, R.id.m_empty_iv, "field 'mEmptyIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_search_ll, "field 'mSearchLl' and method 'onViewClicked'");
    target.mSearchLl = (LinearLayout) finder.castView(view, R.id.m_search_ll, "field 'mSearchLl'");
    unbinder.searchLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_search_iv, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = (ImageView) finder.castView(view, R.id.m_search_iv, "field 'mSearchIv'");
    unbinder.searchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field. It is looked up only to attach the click handler, and kept in
    // backView so unbind can remove that handler.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A subclass binder can override this to supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UseTicketActivity> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
     */
    private T target;

    /**
     * Views that carry listeners, saved by bind so unbind can detach them without looking them up
     * again.
     */
    View generalTvView;

    View newTvView;

    View salesTvView;

    View priceLlView;

    View moreIvView;

    View goodsLvView;

    View goodsGvView;

    View searchLlView;

    View searchIvView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of working on an already-released target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is cleared before its matching field is nulled, so no callback can reach the
     * activity after its views are released. The back button has no field, so only its listener is
     * cleared.
     */
    protected void unbind(T target) {
      generalTvView.setOnClickListener(null);
      target.mGeneralTv = null;
      newTvView.setOnClickListener(null);
      target.mNewTv = null;
      salesTvView.setOnClickListener(null);
      target.mSalesTv = null;
      target.mPriceTv = null;
      priceLlView.setOnClickListener(null);
      target.mPriceLl = null;
      moreIvView.setOnClickListener(null);
      target.mMoreIv = null;
      target.mTipTv = null;
      target.mTipLl = null;
      ((AdapterView<?>) goodsLvView).setOnItemClickListener(null);
      target.mGoodsLv = null;
      ((AdapterView<?>) goodsGvView).setOnItemClickListener(null);
      target.mGoodsGv = null;
      target.refreshLayout = null;
      target.mPriceStatusIv = null;
      target.mInputEt = null;
      target.mEmptyIv = null;
      target.mTitleTv = null;
      searchLlView.setOnClickListener(null);
      target.mSearchLl = null;
      searchIvView.setOnClickListener(null);
      target.mSearchIv = null;
      backView.setOnClickListener(null);
    }
  }
}
