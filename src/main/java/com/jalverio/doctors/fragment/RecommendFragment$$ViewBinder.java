/*
 * Connects RecommendFragment's list view, pull-to-refresh frame and loading layout to views found
 * in an inflated layout. It returns an unbinder that later clears the same three fields. bind has
 * to run before the fragment reads any of these fields. unbind works once; a second call throws.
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

public class RecommendFragment$$ViewBinder<T extends RecommendFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, rather than returning null, when source has no view with this id.
    // The quoted field description names the field in that error.
    view = finder.findRequiredView(source, R.id.m_news_lv, "field 'mNewsLv'");
    target.mNewsLv = finder.castView(view, R.id.m_news_lv, "field 'mNewsLv'");
    view = finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = finder.castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RecommendFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "still bound" flag. It is nulled after the first unbind, so any
      // repeat call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mNewsLv = null;
      target.refreshPtr = null;
      target.loading = null;
    }
  }
}
