/*
 * Connects each bound view field of LiveWorkSpaceActivity to its layout id, and clears those
 * fields again on request. bind looks up twelve required views in the given source, casts each to
 * its field's type and stores it on the target, then returns an unbinder that holds the target.
 * unbind sets the same twelve fields to null and drops the target, so bind must come before
 * unbind, and unbind may run only once.
 */
package com.jalverio.doctors.activity.classroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveWorkSpaceActivity$$ViewBinder<T extends LiveWorkSpaceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that it can be returned once all twelve fields
    // are set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id, so a
    // missing view stops binding at that field.
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'back_imageView'");
    target.back_imageView = finder.castView(view, R.id.m_back_iv, "field 'back_imageView'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.m_title_tv, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'start_imageView'");
    target.start_imageView = finder.castView(view, R.id.m_right_iv, "field 'start_imageView'");
    view = finder.findRequiredView(source, R.id.logo_imageView, "field 'logo_imageView'");
    target.logo_imageView = finder.castView(view, R.id.logo_imageView, "field 'logo_imageView'");
    view = finder.findRequiredView(source, R.id.name_textView, "field 'name_textView'");
    target.name_textView = finder.castView(view, R.id.name_textView, "field 'name_textView'");
    view = finder.findRequiredView(source, R.id.number_textView, "field 'number_textView'");
    target.number_textView = finder.castView(view, R.id.number_textView, "field 'number_textView'");
    view = finder.findRequiredView(source, R.id.time_textView, "field 'time_textView'");
    target.time_textView = finder.castView(view, R.id.time_textView, "field 'time_textView'");
    view = finder.findRequiredView(source, R.id.live_layout, "field 'live_layout'");
    target.live_layout = finder.castView(view, R.id.live_layout, "field 'live_layout'");
    view = finder.findRequiredView(source, R.id.courseName_textView, "field 'courseName_textView'");
    target.courseName_textView = finder.castView(view, R.id.courseName_textView, "field 'courseName_textView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.no_view, "field 'noView'");
    target.noView = finder.castView(view, R.id.no_view, "field 'noView'");
    return unbinder;
  }

  /**
   * Overridable so that a subclass binder can supply an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LiveWorkSpaceActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of quietly setting the fields to null again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing is what makes any later call hit the check above.
      target = null;
    }

    /**
     * Sets to null exactly the fields that bind assigned, in the same order; the views themselves
     * are left in the layout.
     */
    protected void unbind(T target) {
      target.back_imageView = null;
      target.title_textView = null;
      target.start_imageView = null;
      target.logo_imageView = null;
      target.name_textView = null;
      target.number_textView = null;
      target.time_textView = null;
      target.live_layout = null;
      target.courseName_textView = null;
      target.refreshLayout = null;
      target.recyclerView = null;
      target.noView = null;
    }
  }
}
