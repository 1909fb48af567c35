/*
 * Wires DynamicDialog's three view fields to the views with the same ids in a given source and
 * returns an unbinder that later nulls them. bind finds each id through the Finder, which fails
 * when the view is absent, then casts it to the field's type. The unbinder holds the target until
 * its single allowed unbind call.
 */
package com.jalverio.doctors.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicDialog$$ViewBinder<T extends DynamicDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.open_layout, "field 'openLayout'");
    target.openLayout = (LinearLayout) finder.castView(view, R.id.open_layout, "field 'openLayout'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own InnerUnbinder that also clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DynamicDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.openLayout = null;
      target.refreshLayout = null;
      target.listView = null;
    }
  }
}
