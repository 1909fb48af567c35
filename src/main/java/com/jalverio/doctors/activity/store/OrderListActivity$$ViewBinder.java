/*
 * Binds OrderListActivity's views from its layout and clears them on unbind. Each required view is
 * found by id and cast into its target field; only the back icon gets a debouncing click listener
 * that calls onViewClicked. That view is kept in InnerUnbinder so the listener can be removed
 * again.
 */
package com.jalverio.doctors.activity.store;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class OrderListActivity$$ViewBinder<T extends com.jalverio.doctors.activity.store.OrderListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = (LinearLayout) finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    // The back icon fills a field and a click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = (ImageView) finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This onViewClicked takes no argument, unlike CollectionActivity's, so the clicked view
        // is dropped.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = (TabLayout) finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target and the back view until unbind; calling unbind twice throws.
   */
  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.store.OrderListActivity> implements Unbinder {
    private T target;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls all five bound fields and removes the back icon's click listener.
     */
    protected void unbind(T target) {
      target.mBackgroudLl = null;
      backIvView.setOnClickListener(null);
      target.mBackIv = null;
      target.mTitleTv = null;
      target.tab = null;
      target.viewpager = null;
    }
  }
}
