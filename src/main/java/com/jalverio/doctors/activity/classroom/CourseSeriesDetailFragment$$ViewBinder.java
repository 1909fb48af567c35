/*
 * Connects the sixteen view fields of CourseSeriesDetailFragment to views found in an inflated
 * layout, and later clears them. bind looks up each view by its resource id through the Finder,
 * casts it to the field's type and assigns it. It then returns an InnerUnbinder that holds the
 * fragment. Calling unbind on that object sets all sixteen fields back to null and drops its
 * reference to the fragment, so a second unbind throws instead of repeating the work.
 */
package com.jalverio.doctors.activity.classroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.personal.baseutils.widget.ListViewForScrollView;

/**
 * Typed on any subclass of the fragment, so a subclass gets the same field assignments.
 */
public class CourseSeriesDetailFragment$$ViewBinder<T extends CourseSeriesDetailFragment> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup, and each field is then filled in a fixed order from
   * source, the root the Finder searches. The quoted text names the field in the Finder's error
   * messages.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView makes a missing id fail during bind rather than leave the field null, and
    // castView then converts the View to the field's declared type.
    view = finder.findRequiredView(source, R.id.m_course_tv, "field 'mCourseTv'");
    target.mCourseTv = finder.castView(view, R.id.m_course_tv, "field 'mCourseTv'");
    view = finder.findRequiredView(source, R.id.title_textView, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.title_textView, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.time_textView, "field 'time_textView'");
    target.time_textView = finder.castView(view, R.id.time_textView, "field 'time_textView'");
    view = finder.findRequiredView(source, R.id.enrolNumber_textView, "field 'enrolNumber_textView'");
    target.enrolNumber_textView = finder.castView(view, R.id.enrolNumber_textView, "field 'enrolNumber_textView'");
    view = finder.findRequiredView(source, R.id.onlineNumber_textView, "field 'onlineNumber_textView'");
    target.onlineNumber_textView = finder.castView(view, R.id.onlineNumber_textView, "field 'onlineNumber_textView'");
    view = finder.findRequiredView(source, R.id.circleImageView, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.circleImageView, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.name_textView, "field 'name_textView'");
    target.name_textView = finder.castView(view, R.id.name_textView, "field 'name_textView'");
    view = finder.findRequiredView(source, R.id.organization_textView, "field 'organization_textView'");
    target.organization_textView = finder.castView(view, R.id.organization_textView, "field 'organization_textView'");
    view = finder.findRequiredView(source, R.id.individualResume_textView, "field 'individualResume_textView'");
    target.individualResume_textView = finder.castView(view, R.id.individualResume_textView, "field 'individualResume_textView'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.m_pic_ll, "field 'mPicLl'");
    target.mPicLl = finder.castView(view, R.id.m_pic_ll, "field 'mPicLl'");
    view = finder.findRequiredView(source, R.id.price_discount, "field 'priceDiscount'");
    target.priceDiscount = finder.castView(view, R.id.price_discount, "field 'priceDiscount'");
    view = finder.findRequiredView(source, R.id.discount1, "field 'discount1'");
    target.discount1 = finder.castView(view, R.id.discount1, "field 'discount1'");
    view = finder.findRequiredView(source, R.id.discount2, "field 'discount2'");
    target.discount2 = finder.castView(view, R.id.discount2, "field 'discount2'");
    view = finder.findRequiredView(source, R.id.discount3, "field 'discount3'");
    target.discount3 = finder.castView(view, R.id.discount3, "field 'discount3'");
    view = finder.findRequiredView(source, R.id.more_list, "field 'moreList'");
    target.moreList = finder.castView(view, R.id.more_list, "field 'moreList'");
    return unbinder;
  }

  /**
   * Protected factory hook: a subclass can override it to return its own InnerUnbinder that also
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment until unbind runs; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends CourseSeriesDetailFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the one-shot check and the clearing of target always run; subclasses extend the
     * per-field work through unbind(T) instead.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, so the fragment no longer references views of a
     * released layout. A field added to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.mCourseTv = null;
      target.title_textView = null;
      target.time_textView = null;
      target.enrolNumber_textView = null;
      target.onlineNumber_textView = null;
      target.circleImageView = null;
      target.name_textView = null;
      target.organization_textView = null;
      target.individualResume_textView = null;
      target.scroll = null;
      target.mPicLl = null;
      target.priceDiscount = null;
      target.discount1 = null;
      target.discount2 = null;
      target.discount3 = null;
      target.moreList = null;
    }
  }
}
