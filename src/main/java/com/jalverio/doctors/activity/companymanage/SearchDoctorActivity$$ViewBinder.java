/*
 * Binds the search screen's input, result list, empty view and count label to the activity's
 * fields by resource id. It also attaches debounced click listeners that route the search button
 * and the back button to onViewClicked. The returned unbinder keeps both clickable views so it can
 * detach them, and it clears the bound fields on unbind.
 */
package com.jalverio.doctors.activity.companymanage;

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

public class SearchDoctorActivity$$ViewBinder<T extends SearchDoctorActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_search_et, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.m_search_et, "field 'mSearchEt'");
    view = finder.findRequiredView(source, R.id.m_search_ll, "field 'mSearchLl'");
    target.mSearchLl = finder.castView(view, R.id.m_search_ll, "field 'mSearchLl'");
    view = finder.findRequiredView(source, R.id.m_search_tv, "field 'mSearchTv' and method 'onViewClicked'");
    target.mSearchTv = finder.castView(view, R.id.m_search_tv, "field 'mSearchTv'");
    // Stored so unbind can remove this listener even after the field is cleared.
    unbinder.mSearchTvView = view;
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
    // The back button has no field on the activity; it is looked up only to attach the click
    // handler, so only the unbinder keeps a reference to it.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.mBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchDoctorActivity> implements Unbinder {
    private T target;

    View mSearchTvView;

    View mBackIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Both stored views lose their listeners here; the back button has no activity field to null.
     */
    protected void unbind(T target) {
      target.mSearchEt = null;
      target.mSearchLl = null;
      mSearchTvView.setOnClickListener(null);
      target.mSearchTv = null;
      target.list = null;
      target.nullView = null;
      target.resultNumber = null;
      mBackIvView.setOnClickListener(null);
    }
  }
}
