/*
 * Wires SearchArticleActivity's annotated fields and handlers to its layout views, and undoes that
 * wiring on request. bind looks up each required view and casts it into the target field. It
 * attaches click and item-click listeners that call back into the activity, and keeps every view
 * that received a listener in the returned unbinder. unbind may be called only once: it detaches
 * those listeners, nulls the fields, then clears its target so that a second call throws.
 */
package com.jalverio.doctors.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SearchArticleActivity$$ViewBinder<T extends SearchArticleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from the layout, and the description names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    unbinder.backIvView = view;
    // The debouncing listener forwards the click to onViewClicked, which tells the back and search
    // buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_news_lv, "field 'mNewsLv' and method 'OnItemClick'");
    target.mNewsLv = finder.castView(view, R.id.m_news_lv, "field 'mNewsLv'");
    unbinder.newsLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; the row view and row id are dropped.
        target.OnItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = finder.castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    view = finder.findRequiredView(source, R.id.m_search_et, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.m_search_et, "field 'mSearchEt'");
    // The search button has no field and is kept only so that its listener can be removed later.
    view = finder.findRequiredView(source, R.id.m_search_tv, "method 'onViewClicked'");
    unbinder.searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * An overridable factory, so a subclass binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchArticleActivity> implements Unbinder {
    private T target;

    View backIvView;

    View newsLvView;

    View searchTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Prevents unbinding twice, since target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.mBackIv = null;
      ((AdapterView<?>) newsLvView).setOnItemClickListener(null);
      target.mNewsLv = null;
      target.refreshPtr = null;
      target.mSearchEt = null;
      searchTvView.setOnClickListener(null);
    }
  }
}
