/*
 * Finds each of the eleven views that a MyCourseAdapter row holder declares, casts it to the
 * field's type and assigns it. It then returns an unbinder that nulls the same eleven fields. The
 * field list in bind and the one in InnerUnbinder.unbind have to match the holder's annotated
 * fields one for one. Binding stops at the first id the row layout lacks, with an error that names
 * the field.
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

public class MyCourseAdapter$ViewHolder$$ViewBinder<T extends MyCourseAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup and holds this target, so a later unbind clears
    // exactly the holder bound here.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.motherClassroom_layout, "field 'motherClassroom_layout'");
    target.motherClassroom_layout = finder.castView(view, R.id.motherClassroom_layout, "field 'motherClassroom_layout'");
    view = finder.findRequiredView(source, R.id.icon_imageView, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon_imageView, "field 'icon'");
    view = finder.findRequiredView(source, R.id.status_textView, "field 'status'");
    target.status = finder.castView(view, R.id.status_textView, "field 'status'");
    view = finder.findRequiredView(source, R.id.courseName_textView, "field 'courseName'");
    target.courseName = finder.castView(view, R.id.courseName_textView, "field 'courseName'");
    view = finder.findRequiredView(source, R.id.name_textView, "field 'name'");
    target.name = finder.castView(view, R.id.name_textView, "field 'name'");
    view = finder.findRequiredView(source, R.id.number_textView, "field 'number'");
    target.number = finder.castView(view, R.id.number_textView, "field 'number'");
    view = finder.findRequiredView(source, R.id.class_num, "field 'classNum'");
    target.classNum = finder.castView(view, R.id.class_num, "field 'classNum'");
    view = finder.findRequiredView(source, R.id.time_textView, "field 'time'");
    target.time = finder.castView(view, R.id.time_textView, "field 'time'");
    view = finder.findRequiredView(source, R.id.num_show, "field 'numShow'");
    target.numShow = finder.castView(view, R.id.num_show, "field 'numShow'");
    // The holder declares this field as plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.unit_textView, "field 'unitTv'");
    target.unitTv = finder.castView(view, R.id.unit_textView, "field 'unitTv'");
    return unbinder;
  }

  /**
   * This is protected and overridable, so a subclass can supply a different InnerUnbinder for the
   * target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyCourseAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * unbind works once per binding. It nulls the fields and then drops its target, so a second
     * call throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every field set in bind is cleared here, so the holder no longer refers to the row's views
     * after unbinding.
     */
    protected void unbind(T target) {
      target.motherClassroom_layout = null;
      target.icon = null;
      target.status = null;
      target.courseName = null;
      target.name = null;
      target.number = null;
      target.classNum = null;
      target.time = null;
      target.numShow = null;
      target.view = null;
      target.unitTv = null;
    }
  }
}
