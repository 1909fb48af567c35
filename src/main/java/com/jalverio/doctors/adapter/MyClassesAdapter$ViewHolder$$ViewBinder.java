/*
 * Looks up each view that a MyClassesAdapter row holder needs in the given source, casts it to the
 * field's type and stores it on the holder. It then returns an unbinder that later sets those same
 * eight fields back to null. The field list in bind and the one in InnerUnbinder.unbind must both
 * match the holder's annotated fields, so a new holder view has to be added to both. A holder can
 * be unbound once; a second unbind throws.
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

public class MyClassesAdapter$ViewHolder$$ViewBinder<T extends MyClassesAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup is required, so an id missing from the row layout makes binding fail rather than
   * leaving the field null. The quoted text names the field in that failure message.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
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
    view = finder.findRequiredView(source, R.id.time_textView, "field 'time'");
    target.time = finder.castView(view, R.id.time_textView, "field 'time'");
    view = finder.findRequiredView(source, R.id.delete_layout, "field 'delete_layout'");
    target.delete_layout = finder.castView(view, R.id.delete_layout, "field 'delete_layout'");
    view = finder.findRequiredView(source, R.id.change_layout, "field 'change_layout'");
    target.change_layout = finder.castView(view, R.id.change_layout, "field 'change_layout'");
    return unbinder;
  }

  /**
   * This is protected and overridable, so a subclass can return its own InnerUnbinder for the same
   * target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyClassesAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Because target is cleared after the first call, the null check turns any repeated unbind
     * into an IllegalStateException instead of a second clearing pass.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.icon = null;
      target.status = null;
      target.courseName = null;
      target.name = null;
      target.number = null;
      target.time = null;
      target.delete_layout = null;
      target.change_layout = null;
    }
  }
}
