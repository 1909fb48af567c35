/*
 * Binds MovementsManageFragment's refresh layout, list and empty view to views found by id in the
 * source view that the fragment passes in. No click handlers are bound here, since the fragment
 * sets its own row listener. The unbinder only nulls the three fields.
 */
package com.jalverio.doctors.activity.movements;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MovementsManageFragment$$ViewBinder<T extends MovementsManageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MovementsManageFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, naming the field in
    // its error.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    return unbinder;
  }

  protected MovementsManageFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new MovementsManageFragment$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MovementsManageFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second unbind, because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the fields are reset; this binder attached no listeners, so there is nothing to detach.
     */
    protected void unbind(T target) {
      target.refreshLayout = null;
      target.listView = null;
      target.nullView = null;
    }
  }
}
