/*
 * Connects SearchPatientActivity's annotated fields to the views of its layout and sends clicks on
 * the search text and the back icon to onViewClicked. Every lookup is required, so a layout
 * missing any of these ids fails inside bind. The unbinder keeps the two clickable views so unbind
 * can remove their listeners, and then clears the six fields in the activity.
 */
package com.jalverio.doctors.activity.patient;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.jalverio.doctors.R;

public class SearchPatientActivity$$ViewBinder<T extends SearchPatientActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_search_et, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.m_search_et, "field 'mSearchEt'");
    view = finder.findRequiredView(source, R.id.m_search_ll, "field 'mSearchLl'");
    target.mSearchLl = finder.castView(view, R.id.m_search_ll, "field 'mSearchLl'");
    view = finder.findRequiredView(source, R.id.m_search_tv, "field 'mSearchTv' and method 'onViewClicked'");
    target.mSearchTv = finder.castView(view, R.id.m_search_tv, "field 'mSearchTv'");
    unbinder.searchTvView = view;
    // Debounced, so a quick second tap is ignored until the listener re-enables itself, keeping
    // one tap to one search request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.result_number, "field 'resultNumber'");
    target.resultNumber = finder.castView(view, R.id.result_number, "field 'resultNumber'");
    // Looked up only for its click handler; the activity has no field for the back icon.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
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

  protected static class InnerUnbinder<T extends SearchPatientActivity> implements Unbinder {
    private T target;

    View searchTvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, because target is set to null once the first unbind finishes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Runs only once, from unbind; listeners are cleared on the stored views because the activity
     * holds no field for the back icon.
     */
    protected void unbind(T target) {
      target.mSearchEt = null;
      target.mSearchLl = null;
      searchTvView.setOnClickListener(null);
      target.mSearchTv = null;
      target.list = null;
      target.nullView = null;
      target.resultNumber = null;
      backIvView.setOnClickListener(null);
    }
  }
}
