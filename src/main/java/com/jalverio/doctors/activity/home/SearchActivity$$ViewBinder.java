/*
 * Binds SearchActivity's views. bind resolves the history and hot flow layouts and the search
 * field into the target's fields. It then gives the back icon and the search icon each a debounced
 * click listener that passes the clicked view to onViewClicked, which tells them apart by id. Both
 * clickable views are kept in the InnerUnbinder, so unbind can null the three fields and detach
 * both listeners; a second unbind throws IllegalStateException.
 */
package com.jalverio.doctors.activity.home;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.jalverio.doctors.widget.XCFlowLayout;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup fails with the quoted field or method name when its id is missing, so
    // the inflated layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.search_history, "field 'searchHistoryGv'");
    target.searchHistoryGv = finder.castView(view, R.id.search_history, "field 'searchHistoryGv'");
    view = finder.findRequiredView(source, R.id.search_hot, "field 'searchHotGv'");
    target.searchHotGv = finder.castView(view, R.id.search_hot, "field 'searchHotGv'");
    view = finder.findRequiredView(source, R.id.m_search_et, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.m_search_et, "field 'mSearchEt'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.view2131296614 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not start
    // two navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_message_iv, "method 'onViewClicked'");
    unbinder.view2131296757 = view;
    // Forwarding p0 lets onViewClicked branch on the clicked view's id, since both icons share one
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    private T target;

    View view2131296614;

    View view2131296757;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the target's view fields and both listeners so the views no longer call back into the
     * activity after unbinding.
     */
    protected void unbind(T target) {
      target.searchHistoryGv = null;
      target.searchHotGv = null;
      target.mSearchEt = null;
      view2131296614.setOnClickListener(null);
      view2131296757.setOnClickListener(null);
    }
  }
}
