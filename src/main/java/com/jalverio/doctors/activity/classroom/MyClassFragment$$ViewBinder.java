/*
 * Connects MyClassFragment's three annotated fields to views in the inflated layout, and fails at
 * bind time if any of the ids is missing. The returned unbinder sets those fields back to null and
 * may be used only once.
 */
package com.jalverio.doctors.activity.classroom;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class MyClassFragment$$ViewBinder<T extends com.jalverio.doctors.activity.classroom.MyClassFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.classroom.MyClassFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * No listeners are attached for this fragment, so unbinding only drops the view references.
     */
    protected void unbind(T target) {
      target.refreshLayout = null;
      target.loading = null;
      target.listview = null;
    }
  }
}
