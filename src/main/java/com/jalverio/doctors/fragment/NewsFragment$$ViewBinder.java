/*
 * Binds NewsFragment's list, pull-to-refresh frame and loading layout to its fields, and routes
 * list item clicks to OnItemClick with just the clicked position. The list view is also kept in
 * the unbinder so unbind can remove the item listener before clearing the fields. Each view is
 * required, so a layout lacking one fails at bind time. An unbinder works once; a second unbind
 * call throws.
 */
package com.jalverio.doctors.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.weavey.loading.lib.LoadingLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_news_lv, "field 'mNewsLv' and method 'OnItemClick'");
    target.mNewsLv = finder.castView(view, R.id.m_news_lv, "field 'mNewsLv'");
    // Stored because unbind clears the fragment's field but still has to remove the item listener
    // from this view.
    unbinder.mNewsLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          // Only the position is forwarded; the parent, row view and row id are dropped, so the
          // handler looks the article up by index.
          target.OnItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = finder.castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NewsFragment> implements Unbinder {
    private T target;

    View mNewsLvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target makes a repeated unbind fail at the check above.
      target = null;
    }

    protected void unbind(T target) {
      ((AdapterView<?>) mNewsLvView).setOnItemClickListener(null);
      target.mNewsLv = null;
      target.refreshPtr = null;
      target.loading = null;
    }
  }
}
