/*
 * Binds the five views of a course-period row holder by id and returns an unbinder that clears
 * them again. `bind` finds each required view in `source`, casts it to the field's declared type
 * and stores it on the target. It then returns the unbinder made by `createUnbinder`. The unbinder
 * holds the target until `unbind`, which nulls every bound field once and refuses a second call.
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

public class CoursePeriodNewAdapter$ViewHolder$$ViewBinder<T extends CoursePeriodNewAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes `findRequiredView` fail at bind time rather than leaving the field null.
    // The quoted field name is used in that error message.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.title_textView, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.title_textView, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.time_textView, "field 'time_textView'");
    target.time_textView = finder.castView(view, R.id.time_textView, "field 'time_textView'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target so the bound fields can be released later; subclasses can override
   * `unbind(T)` to clear more.
   */
  protected static class InnerUnbinder<T extends CoursePeriodNewAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after the first clear, so a second call reaches this throw instead of
      // touching the holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.layout = null;
      target.imageView = null;
      target.title_textView = null;
      target.time_textView = null;
      target.time = null;
    }
  }
}
