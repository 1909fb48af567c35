/*
 * Connects LearnPlanDetailActivity's annotated fields to the views of its inflated layout and
 * sends back-button clicks to onViewClicked. bind resolves each id with findRequiredView, casts it
 * and assigns it on the target, keeping the back-button view on the returned InnerUnbinder. That
 * unbinder is the only way to reverse the binding: one unbind call detaches the click listener and
 * nulls the title, tab and pager fields, and later calls throw.
 */
package com.jalverio.doctors.activity.doctorlearn;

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

public class LearnPlanDetailActivity$$ViewBinder<T extends LearnPlanDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The message text names both the field and the click method, so a missing id reports which
    // binding failed.
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    unbinder.mBackIvView = view;
    // Each click is passed through the debouncing listener into onViewClicked, whose switch on the
    // view id calls finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can return a different unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LearnPlanDetailActivity> implements Unbinder {
    private T target;

    /**
     * Stored here because unbind needs the view after the activity's own reference is cleared.
     */
    View mBackIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind once target has been set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Removing the listener drops its reference to the activity.
      mBackIvView.setOnClickListener(null);
      target.mBackIv = null;
      target.mTitleTv = null;
      target.mBackgroudLl = null;
      target.tabLayout = null;
      target.viewPager = null;
    }
  }
}
