/*
 * Binds the activity's seven annotated views and clears them again. bind looks up each id in the
 * source, fails through findRequiredView if one is absent, and casts it into the matching field;
 * the returned unbinder nulls those same fields once and refuses a second call.
 */
package com.jalverio.doctors.activity.classroom;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class SeriseCourseDetail$$ViewBinder<T extends SeriseCourseDetail> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder keeps a reference to the target until unbind clears it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup passes a description naming the field, which is used when the view is missing or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'back_imageView'");
    target.back_imageView = finder.castView(view, R.id.m_back_iv, "field 'back_imageView'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.m_title_tv, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.enrol_textView, "field 'enrol_textView'");
    target.enrol_textView = finder.castView(view, R.id.enrol_textView, "field 'enrol_textView'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SeriseCourseDetail> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target was set to null by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind set, so the activity no longer holds its views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.back_imageView = null;
      target.title_textView = null;
      target.imageView = null;
      target.tabLayout = null;
      target.viewPager = null;
      target.enrol_textView = null;
      target.mRightIv = null;
    }
  }
}
