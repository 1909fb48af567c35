/*
 * Binds GroupPeopleActivity's title, grid, list, search box, search icon and empty-view fields to
 * views looked up by id. It sends taps on the search and back icons to onViewClicked. The returned
 * unbinder keeps those two views so it can detach their listeners later, and it can be used only
 * once.
 */
package com.jalverio.doctors.activity.message;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class GroupPeopleActivity$$ViewBinder<T extends GroupPeopleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.people_grid, "field 'peopleGrid'");
    target.peopleGrid = finder.castView(view, R.id.people_grid, "field 'peopleGrid'");
    view = finder.findRequiredView(source, R.id.people_list, "field 'peopleList'");
    target.peopleList = finder.castView(view, R.id.people_list, "field 'peopleList'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    // The search icon is both a field and a click source, so it is cast into the field and also
    // given a listener.
    view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    // The back icon has no field; its view is held only in the unbinder so its listener can be
    // removed later.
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
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GroupPeopleActivity> implements Unbinder {
    private T target;

    View searchView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first call makes a repeated unbind throw instead of clearing the
      // bindings twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and detaches the two click listeners so that the views no longer
     * reference the activity.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.peopleGrid = null;
      target.peopleList = null;
      target.searchEt = null;
      searchView.setOnClickListener(null);
      target.search = null;
      target.nullView = null;
      backIvView.setOnClickListener(null);
    }
  }
}
