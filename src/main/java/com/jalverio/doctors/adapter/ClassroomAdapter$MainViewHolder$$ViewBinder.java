/*
 * Connects a MainViewHolder to the course card layout: bind looks up each of the thirteen required
 * views in source by resource id and stores it in the matching holder field, cast to that field's
 * type. It returns an InnerUnbinder holding the target, whose unbind nulls all thirteen fields and
 * then drops the target. As a result, each unbinder works once and a second call throws
 * IllegalStateException. A required id missing from source makes findRequiredView fail during
 * bind, before the holder is used.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class ClassroomAdapter$MainViewHolder$$ViewBinder<T extends ClassroomAdapter.MainViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.motherClassroom_layout, "field 'motherClassroom_layout'");
    target.motherClassroom_layout = finder.castView(view, R.id.motherClassroom_layout, "field 'motherClassroom_layout'");
    view = finder.findRequiredView(source, R.id.change_layout, "field 'change_layout'");
    target.change_layout = finder.castView(view, R.id.change_layout, "field 'change_layout'");
    view = finder.findRequiredView(source, R.id.createTime_textView, "field 'createTime_textView'");
    target.createTime_textView = finder.castView(view, R.id.createTime_textView, "field 'createTime_textView'");
    view = finder.findRequiredView(source, R.id.edit_layout, "field 'edit_layout'");
    target.edit_layout = finder.castView(view, R.id.edit_layout, "field 'edit_layout'");
    view = finder.findRequiredView(source, R.id.delete_layout, "field 'delete_layout'");
    target.delete_layout = finder.castView(view, R.id.delete_layout, "field 'delete_layout'");
    view = finder.findRequiredView(source, R.id.line_view, "field 'line_view'");
    // line_view is declared as a plain View in MainViewHolder, so the found view is stored without
    // a cast.
    target.line_view = view;
    view = finder.findRequiredView(source, R.id.status_textView, "field 'status_textView'");
    target.status_textView = finder.castView(view, R.id.status_textView, "field 'status_textView'");
    view = finder.findRequiredView(source, R.id.icon_imageView, "field 'icon_imageView'");
    target.icon_imageView = finder.castView(view, R.id.icon_imageView, "field 'icon_imageView'");
    view = finder.findRequiredView(source, R.id.courseName_textView, "field 'courseName_textView'");
    target.courseName_textView = finder.castView(view, R.id.courseName_textView, "field 'courseName_textView'");
    view = finder.findRequiredView(source, R.id.name_textView, "field 'name_textView'");
    target.name_textView = finder.castView(view, R.id.name_textView, "field 'name_textView'");
    view = finder.findRequiredView(source, R.id.unit_textView, "field 'unit_textView'");
    target.unit_textView = finder.castView(view, R.id.unit_textView, "field 'unit_textView'");
    view = finder.findRequiredView(source, R.id.number_textView, "field 'number_textView'");
    target.number_textView = finder.castView(view, R.id.number_textView, "field 'number_textView'");
    view = finder.findRequiredView(source, R.id.time_textView, "field 'time_textView'");
    target.time_textView = finder.castView(view, R.id.time_textView, "field 'time_textView'");
    return unbinder;
  }

  /**
   * Kept as a protected method so a subclass binder can supply its own InnerUnbinder that clears
   * further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ClassroomAdapter.MainViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran through this unbinder, so the holder is never
      // cleared twice by it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null every field that bind sets; a field set in bind but left out here would keep its
     * view reachable after unbind.
     */
    protected void unbind(T target) {
      target.motherClassroom_layout = null;
      target.change_layout = null;
      target.createTime_textView = null;
      target.edit_layout = null;
      target.delete_layout = null;
      target.line_view = null;
      target.status_textView = null;
      target.icon_imageView = null;
      target.courseName_textView = null;
      target.name_textView = null;
      target.unit_textView = null;
      target.number_textView = null;
      target.time_textView = null;
    }
  }
}
