/*
 * Binds CourseSeriesDetailActivity's annotated view fields for ButterKnife. bind looks up each
 * required view by id in the source, casts it to the field's type and assigns it, then returns an
 * unbinder. InnerUnbinder later sets the same fields to null, and it can do that only once.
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

/**
 * Each findRequiredView and castView pair names its field in the message, so a missing or
 * wrong-typed view reports which field failed.
 */
public class CourseSeriesDetailActivity$$ViewBinder<T extends CourseSeriesDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'back_imageView'");
    target.back_imageView = (ImageView) finder.castView(view, R.id.m_back_iv, "field 'back_imageView'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'title_textView'");
    target.title_textView = (TextView) finder.castView(view, R.id.m_title_tv, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.enrol_textView, "field 'enrol_textView'");
    target.enrol_textView = (TextView) finder.castView(view, R.id.enrol_textView, "field 'enrol_textView'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv'");
    target.mRightIv = (ImageView) finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target until unbind runs; the subclass hook unbind(T) is where the fields are
   * cleared.
   */
  protected static class InnerUnbinder<T extends CourseSeriesDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling the target after the first call makes a second unbind throw instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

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
