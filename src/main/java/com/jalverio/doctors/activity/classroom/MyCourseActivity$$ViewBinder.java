/*
 * Connects MyCourseActivity to activity_course_detail. bind finds seven views by id and stores
 * each in the matching activity field, and unbind sets them all back to null. No listeners are
 * attached here, because MyCourseActivity sets its own click handlers in initView.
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

public class MyCourseActivity$$ViewBinder<T extends MyCourseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup throws, with the field name in its message, when the id is missing. Binding
    // therefore fails at the first absent view instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.enrol_textView, "field 'enrol_textView'");
    target.enrol_textView = finder.castView(view, R.id.enrol_textView, "field 'enrol_textView'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'back_imageView'");
    target.back_imageView = finder.castView(view, R.id.m_back_iv, "field 'back_imageView'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.m_title_tv, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MyCourseActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so a second call throws instead of touching an
      // activity that has already been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the fields are cleared here; nothing else needs undoing, because bind set no listeners.
     */
    protected void unbind(T target) {
      target.enrol_textView = null;
      target.back_imageView = null;
      target.title_textView = null;
      target.mRightIv = null;
      target.imageView = null;
      target.tabLayout = null;
      target.viewPager = null;
    }
  }
}
