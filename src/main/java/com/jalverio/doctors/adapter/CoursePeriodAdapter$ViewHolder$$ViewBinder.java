/*
 * Looks up the five views of one course-period row by resource id and stores them in
 * CoursePeriodAdapter.ViewHolder. It then hands back an InnerUnbinder tied to that holder. The
 * holder's fields have no access modifier, and this binder reaches them because it is in the same
 * package. Unbinding nulls the same five fields and is allowed once.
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

public class CoursePeriodAdapter$ViewHolder$$ViewBinder<T extends com.jalverio.doctors.adapter.CoursePeriodAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView call throws if its id is absent from source, so a layout lacking any
    // of these five ids cannot be bound.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.delete_layout, "field 'delete_layout'");
    target.delete_layout = finder.castView(view, R.id.delete_layout, "field 'delete_layout'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.title_textView, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.title_textView, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.time_textView, "field 'time_textView'");
    target.time_textView = finder.castView(view, R.id.time_textView, "field 'time_textView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.doctors.adapter.CoursePeriodAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check turns a repeated unbind into an IllegalStateException rather than a silent
      // no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.layout = null;
      target.delete_layout = null;
      target.imageView = null;
      target.title_textView = null;
      target.time_textView = null;
    }
  }
}
