/*
 * Looks up each view that QuestionAdapter.ViewHolder declares with @BindView inside the row view,
 * assigns it to the matching holder field, and returns an unbinder that later sets all six fields
 * back to null. bind must run before the holder's fields are used, and the unbinder can clear them
 * only once.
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

public class QuestionAdapter$ViewHolder$$ViewBinder<T extends QuestionAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required and passes the field name for the library's error message. castView
    // then converts the found view to the field's declared type, so a mismatch between the layout
    // widget and the field is reported with that field name.
    view = finder.findRequiredView(source, R.id.question_layout, "field 'question_layout'");
    target.question_layout = finder.castView(view, R.id.question_layout, "field 'question_layout'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.title_textView, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.title_textView, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.like_layout, "field 'like_layout'");
    // like_layout is declared as a plain View, so the found view is stored without a cast.
    target.like_layout = view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.likeCount_textView, "field 'likeCount_textView'");
    target.likeCount_textView = finder.castView(view, R.id.likeCount_textView, "field 'likeCount_textView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends QuestionAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws, so each unbinder clears its holder
      // at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.question_layout = null;
      target.imageView = null;
      target.title_textView = null;
      target.like_layout = null;
      target.time = null;
      target.likeCount_textView = null;
    }
  }
}
