/*
 * Wires ArticleFragment's search row, tab strip and pager from a view tree into its fields, and
 * adds a click listener on the search row that forwards to onViewClicked. bind returns an
 * InnerUnbinder that keeps the search row view, so that unbind can detach the listener and clear
 * the three fields. An unbinder can be used only once.
 */
package com.jalverio.doctors.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class ArticleFragment$$ViewBinder<T extends com.jalverio.doctors.fragment.ArticleFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is missing, so the layout must hold all three ids. The
    // description string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.m_search_ll, "field 'mSearchLl' and method 'onViewClicked'");
    target.mSearchLl = (LinearLayout) finder.castView(view, R.id.m_search_ll, "field 'mSearchLl'");
    unbinder.mSearchLlView = view;
    // DebouncingOnClickListener drops a click that comes too soon after an earlier one, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = (TabLayout) finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.doctors.fragment.ArticleFragment> implements Unbinder {
    private T target;

    View mSearchLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of touching a fragment whose bindings are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      mSearchLlView.setOnClickListener(null);
      target.mSearchLl = null;
      target.tab = null;
      target.viewpager = null;
    }
  }
}
