/*
 * Binds four views of ChatNewMessageActivity's layout to its fields and returns an unbinder that
 * nulls them again. Each lookup goes through the Finder with a string naming the field, which is
 * used in the error when the view is missing. No click handlers are attached, so the unbinder
 * keeps only the target.
 */
package com.jalverio.doctors.activity.message;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class ChatNewMessageActivity$$ViewBinder<T extends ChatNewMessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view; 
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    view = finder.findRequiredView(source, R.id.part_line, "field 'partLine'");
    // partLine is a plain View, so it is assigned without castView.
    target.partLine = view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChatNewMessageActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each binding is released only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mBackgroudLl = null;
      target.partLine = null;
      target.tabLayout = null;
      target.viewPager = null;
    }
  }
}
