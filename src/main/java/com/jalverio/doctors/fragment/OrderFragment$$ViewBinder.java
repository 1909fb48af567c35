/*
 * Binds the four views that OrderFragment declares with @BindView by looking each one up by id in
 * the inflated layout and casting it into the matching field, then returns an unbinder that clears
 * those same fields. bind and the unbinder share the target: the unbinder holds it until unbind,
 * then drops it so that a second unbind fails.
 */
package com.jalverio.doctors.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails when the id is missing from the layout, so a layout without any of
   * these four ids stops binding there. The quoted field name is the text used in that error.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_order_lv, "field 'mOrderLv'");
    target.mOrderLv = finder.castView(view, R.id.m_order_lv, "field 'mOrderLv'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.m_empty_tv, "field 'mEmptyTv'");
    target.mEmptyTv = finder.castView(view, R.id.m_empty_tv, "field 'mEmptyTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is set to null after the first unbind, so this check turns a repeated unbind
      // into an IllegalStateException rather than a second clearing pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mOrderLv = null;
      target.refreshLayout = null;
      target.loading = null;
      target.mEmptyTv = null;
    }
  }
}
