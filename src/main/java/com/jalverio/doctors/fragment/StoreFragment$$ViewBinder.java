/*
 * Connects StoreFragment's fields and click handlers to the views of an inflated layout, and later
 * disconnects them. bind looks up each required view by id, casts it into the matching fragment
 * field and, for views that have a handler, attaches a listener that forwards to a fragment
 * method. Each view that received a listener is also kept on an InnerUnbinder, so unbind can
 * remove those listeners and null every bound field. unbind works once after bind; a second call
 * throws.
 */
package com.jalverio.doctors.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jalverio.doctors.R;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreFragment$$ViewBinder<T extends StoreFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each view given a listener can be recorded on it while
    // binding proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView reports the description text when the id is missing from source, so every
    // id below has to exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.m_product_categories, "field 'mToolGv' and method 'OnItemsClick'");
    target.mToolGv = finder.castView(view, R.id.m_product_categories, "field 'mToolGv'");
    unbinder.toolGridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked position is forwarded; the row view and id are dropped, so OnItemsClick
        // must look the item up by position.
        target.OnItemsClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = finder.castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    view = finder.findRequiredView(source, R.id.m_remind_lv, "field 'mRemindLv' and method 'OnGoodsItemsClick'");
    target.mRemindLv = finder.castView(view, R.id.m_remind_lv, "field 'mRemindLv'");
    unbinder.remindView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnGoodsItemsClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.m_status_ll, "field 'mTopLl'");
    target.mTopLl = finder.castView(view, R.id.m_status_ll, "field 'mTopLl'");
    view = finder.findRequiredView(source, R.id.m_message_iv, "field 'mMessageIv' and method 'onViewClicked'");
    target.mMessageIv = finder.castView(view, R.id.m_message_iv, "field 'mMessageIv'");
    unbinder.messageView = view;
    // The debouncing listener drops rapid repeat clicks before doClick runs, so one tap opens at
    // most one screen or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_cart_iv, "field 'mCartLl' and method 'onViewClicked'");
    target.mCartLl = finder.castView(view, R.id.m_cart_iv, "field 'mCartLl'");
    unbinder.cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_ticket_ll, "field 'mTicketLl' and method 'onViewClicked'");
    target.mTicketLl = finder.castView(view, R.id.m_ticket_ll, "field 'mTicketLl'");
    unbinder.ticketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_search_et, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.m_search_et, "field 'mSearchEt'");
    // This view has a handler but no field, so it is only recorded on the unbinder for later
    // listener removal.
    view = finder.findRequiredView(source, R.id.m_search_ll, "method 'onViewClicked'");
    unbinder.searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept as a protected factory so a binder subclass can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment plus every view that got a listener, since the fragment fields are
   * nulled during unbinding and cannot be used to reach those views.
   */
  protected static class InnerUnbinder<T extends StoreFragment> implements Unbinder {
    private T target;

    View toolGridView;

    View remindView;

    View messageView;

    View cartView;

    View ticketView;

    View searchLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, which is how a repeated call is detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views, then each field is nulled; fields with no
     * handler, such as mSearchEt, only need clearing.
     */
    protected void unbind(final T target) {
      ((AdapterView<?>) toolGridView).setOnItemClickListener(null);
      target.mToolGv = null;
      target.refreshPtr = null;
      ((AdapterView<?>) remindView).setOnItemClickListener(null);
      target.mRemindLv = null;
      target.scrollview = null;
      target.convenientBanner = null;
      target.mTopLl = null;
      messageView.setOnClickListener(null);
      target.mMessageIv = null;
      cartView.setOnClickListener(null);
      target.mCartLl = null;
      ticketView.setOnClickListener(null);
      target.mTicketLl = null;
      target.mSearchEt = null;
      searchLayoutView.setOnClickListener(null);
    }
  }
}
