/*
 * Binds ShareShopCartActivity's annotated fields to views in the inflated layout and routes clicks
 * on four views to onViewClicked. bind looks up each required id, casts the view into the target's
 * field, and keeps the clickable views in an InnerUnbinder. That unbinder later clears the fields
 * and removes the click listeners, and it can run only once.
 */
package com.jalverio.doctors.activity.store;

import android.view.View;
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

@SuppressWarnings("unchecked")
public class ShareShopCartActivity$$ViewBinder<T extends com.jalverio.doctors.activity.store.ShareShopCartActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ShareShopCartActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent; the quoted text names the field or method for
    // that error.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_all_choice_top_iv, "field 'mAllChoiceTopIv' and method 'onViewClicked'");
    target.mAllChoiceTopIv = finder.castView(view, R.id.m_all_choice_top_iv, "field 'mAllChoiceTopIv'");
    unbinder.allChoiceTopIvView = view;
    // DebouncingOnClickListener passes the click to doClick, which forwards the clicked view so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_commit_tv, "field 'mCommitTv' and method 'onViewClicked'");
    target.mCommitTv = finder.castView(view, R.id.m_commit_tv, "field 'mCommitTv'");
    unbinder.commitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The back and cart buttons have no field; only their view is kept so the listener can be
    // removed later.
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
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.store.ShareShopCartActivity> implements Unbinder {
    private T target;

    /**
     * These views are kept only to detach their listeners in unbind.
     */
    View allChoiceTopIvView;

    View commitTvView;

    View backIvView;

    View shopcarIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears each bound field and removes the four click listeners, so the views no longer call
     * into the activity.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      allChoiceTopIvView.setOnClickListener(null);
      target.mAllChoiceTopIv = null;
      target.listView = null;
      target.nullView = null;
      target.mPriceTv = null;
      commitTvView.setOnClickListener(null);
      target.mCommitTv = null;
      target.refreshLayout = null;
      backIvView.setOnClickListener(null);
      shopcarIvView.setOnClickListener(null);
    }
  }
}
