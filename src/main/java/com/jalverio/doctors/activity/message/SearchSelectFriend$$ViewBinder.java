/*
 * Connects SearchSelectFriend's views and click handlers for ButterKnife, with the activity itself
 * as the source. bind finds and casts the title text, search field, result list and empty-state
 * layout into the target's fields. It gives both the back and search views a listener that calls
 * onViewClicked, which tells them apart by view id. The back and search views have no fields on
 * the target, so the InnerUnbinder keeps them to remove their listeners later.
 */
package com.jalverio.doctors.activity.message;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class SearchSelectFriend$$ViewBinder<T extends com.jalverio.doctors.activity.message.SearchSelectFriend> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // When a required id is missing from the layout, the description string labels the resulting
    // error.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = (EditText) finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = (LinearLayout) finder.castView(view, R.id.null_view, "field 'nullView'");
    // This view is found only to attach its listener, so nothing is stored on the target.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    // The debouncing listener filters out rapid repeat taps, so a double tap on back or search is
    // handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    unbinder.searchView = view;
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

  /**
   * Holds the back and search views, which are reachable nowhere else once bind returns.
   */
  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.message.SearchSelectFriend> implements Unbinder {
    private T target;

    View backView;

    View searchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws, because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.searchEt = null;
      target.listView = null;
      target.nullView = null;
      // The target fields are cleared first, then the listeners are taken off the two stored
      // views.
      backView.setOnClickListener(null);
      searchView.setOnClickListener(null);
    }
  }
}
