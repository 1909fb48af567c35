/*
 * Binds the title and the two answer TextViews of a BespeakAnswerDialog by id, casting each found
 * view to TextView. It returns an unbinder that nulls the three fields again, and every id must be
 * present in the source or findRequiredView throws, naming the field.
 */
package com.jalverio.doctors.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class BespeakAnswerDialog$$ViewBinder<T extends BespeakAnswerDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_answer_Later, "field 'tv_answer_Later'");
    target.tv_answer_Later = finder.castView(view, R.id.tv_answer_Later, "field 'tv_answer_Later'");
    view = finder.findRequiredView(source, R.id.tv_answer_Go, "field 'tv_answer_Go'");
    target.tv_answer_Go = finder.castView(view, R.id.tv_answer_Go, "field 'tv_answer_Go'");
    return unbinder;
  }

  /**
   * Kept as a separate protected method so that a subclass binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BespeakAnswerDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // unbind works only once, because the target is released afterwards and any later call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tv_title = null;
      target.tv_answer_Later = null;
      target.tv_answer_Go = null;
    }
  }
}
