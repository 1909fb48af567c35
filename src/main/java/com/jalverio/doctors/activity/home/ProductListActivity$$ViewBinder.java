/*
 * Connects the views in ProductListActivity's layout to its fields and click handlers, and later
 * detaches them. bind looks up each required view by id and casts it into the matching field. For
 * each clickable view it also keeps the view on an InnerUnbinder and installs a listener: a
 * debounced click listener that forwards to onViewClicked, or an item listener that passes the
 * position to OnItemClick or OnGvItemClick. The returned unbinder can be used once; it removes
 * those listeners and nulls the same fields.
 */
package com.jalverio.doctors.activity.home;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class ProductListActivity$$ViewBinder<T extends com.jalverio.doctors.activity.home.ProductListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    // Clickable views are kept on the unbinder so unbind can reach them to clear listeners,
    // independent of the target's fields.
    unbinder.backIvView = view;
    // Every clickable control here shares onViewClicked, which tells them apart by view id. The
    // debouncing wrapper forwards each accepted click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a handler are only found and cast into their field; nothing is stored on the
    // unbinder for them.
    view = finder.findRequiredView(source, R.id.m_search_et, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.m_search_et, "field 'mSearchEt'");
    view = finder.findRequiredView(source, R.id.m_status_ll, "field 'mTopLl'");
    target.mTopLl = finder.castView(view, R.id.m_status_ll, "field 'mTopLl'");
    view = finder.findRequiredView(source, R.id.m_message_iv, "field 'mMessageTv' and method 'onViewClicked'");
    target.mMessageTv = finder.castView(view, R.id.m_message_iv, "field 'mMessageTv'");
    unbinder.messageTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_general_tv, "field 'mGeneralTv' and method 'onViewClicked'");
    target.mGeneralTv = finder.castView(view, R.id.m_general_tv, "field 'mGeneralTv'");
    unbinder.generalTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_sales_tv, "field 'mSalesTv' and method 'onViewClicked'");
    target.mSalesTv = finder.castView(view, R.id.m_sales_tv, "field 'mSalesTv'");
    unbinder.salesTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_new_tv, "field 'mNewTv' and method 'onViewClicked'");
    target.mNewTv = finder.castView(view, R.id.m_new_tv, "field 'mNewTv'");
    unbinder.newTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_price_ll, "field 'mPriceLl' and method 'onViewClicked'");
    target.mPriceLl = finder.castView(view, R.id.m_price_ll, "field 'mPriceLl'");
    unbinder.priceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_more_iv, "field 'mMoreIv' and method 'onViewClicked'");
    target.mMoreIv = finder.castView(view, R.id.m_more_iv, "field 'mMoreIv'");
    unbinder.moreIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // List item clicks pass on only the position (p2); the row view and row id are dropped, so
    // OnItemClick must resolve the product from its own items list.
    view = finder.findRequiredView(source, R.id.m_goods_lv, "field 'mGoodsLv' and method 'OnItemClick'");
    target.mGoodsLv = finder.castView(view, R.id.m_goods_lv, "field 'mGoodsLv'");
    unbinder.goodsLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          target.OnItemClick(p2);
        }
      });
    // The grid uses the same pattern as the list but routes to OnGvItemClick, so both modes share
    // one position-to-item lookup in the activity.
    view = finder.findRequiredView(source, R.id.m_goods_gv, "field 'mGoodsGv' and method 'OnGvItemClick'");
    target.mGoodsGv = finder.castView(view, R.id.m_goods_gv, "field 'mGoodsGv'");
    unbinder.goodsGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          target.OnGvItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.m_price_status_iv, "field 'mPriceStatusIv'");
    target.mPriceStatusIv = finder.castView(view, R.id.m_price_status_iv, "field 'mPriceStatusIv'");
    view = finder.findRequiredView(source, R.id.m_empty_iv, "field 'mEmptyIv'");
    target.mEmptyIv = finder.castView(view, R.id.m_empty_iv, "field 'mEmptyIv'");
    // m_search_iv has a handler but no field, so the only reference to it is the one held by the
    // unbinder.
    view = finder.findRequiredView(source, R.id.m_search_iv, "method 'onViewClicked'");
    unbinder.searchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this unbinder and must call unbind once to release the listeners and view
    // references.
    return unbinder;
  }

  /**
   * A subclass can override createUnbinder to supply its own InnerUnbinder with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus every view that bind gave a listener, so the listeners can be removed
   * later.
   */
  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.home.ProductListActivity> implements Unbinder {
    private T target;

    View backIvView;

    View messageTvView;

    View generalTvView;

    View salesTvView;

    View newTvView;

    View priceLlView;

    View moreIvView;

    View goodsLvView;

    View goodsGvView;

    View searchIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as a bound flag, so a second unbind throws instead of touching fields that
      // are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping target releases the activity reference and marks these bindings as cleared.
      target = null;
    }

    /**
     * Clears each listener before nulling its field, in the same order bind set them. The search
     * view's listener is cleared, but since it has no field, nothing is nulled for it.
     */
    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.mBackIv = null;
      target.mSearchEt = null;
      target.mTopLl = null;
      messageTvView.setOnClickListener(null);
      target.mMessageTv = null;
      generalTvView.setOnClickListener(null);
      target.mGeneralTv = null;
      salesTvView.setOnClickListener(null);
      target.mSalesTv = null;
      newTvView.setOnClickListener(null);
      target.mNewTv = null;
      target.mPriceTv = null;
      priceLlView.setOnClickListener(null);
      target.mPriceLl = null;
      moreIvView.setOnClickListener(null);
      target.mMoreIv = null;
      ((AdapterView<?>) goodsLvView).setOnItemClickListener(null);
      target.mGoodsLv = null;
      ((AdapterView<?>) goodsGvView).setOnItemClickListener(null);
      target.mGoodsGv = null;
      target.refreshLayout = null;
      target.mPriceStatusIv = null;
      target.mEmptyIv = null;
      searchIvView.setOnClickListener(null);
    }
  }
}
