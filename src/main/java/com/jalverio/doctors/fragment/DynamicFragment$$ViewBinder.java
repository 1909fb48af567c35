/*
 * Binds the news fragment's list, pull-to-refresh frame and loading layout from the source into
 * the target's fields. No listeners are attached. The returned unbinder nulls the three fields,
 * and it may be used once: a second unbind throws because target is cleared after the first.
 */
package com.jalverio.doctors.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.weavey.loading.lib.LoadingLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DynamicFragment$$ViewBinder<T extends com.jalverio.doctors.fragment.DynamicFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent, naming the quoted field in its error.
    view = finder.findRequiredView(source, R.id.m_news_lv, "field 'mNewsLv'");
    target.mNewsLv = finder.castView(view, R.id.m_news_lv, "field 'mNewsLv'");
    view = finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = finder.castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.doctors.fragment.DynamicFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target is what makes a repeated unbind throw instead of running again.
      target = null;
    }

    protected void unbind(T target) {
      target.mNewsLv = null;
      target.refreshPtr = null;
      target.loading = null;
    }
  }
}
