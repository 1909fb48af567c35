/*
 * Binds the title, time and score text views of a MyScoreAdapter.ViewHolder and returns an
 * Unbinder that nulls them again. The Unbinder is created first and holds the target until unbind
 * clears it, so each binding can be unbound only once.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class MyScoreAdapter$ViewHolder$$ViewBinder<T extends MyScoreAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // A missing id, or a view that is not the field's type, makes Butter Knife throw here with
    // this field description in the message.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.score, "field 'score'");
    target.score = finder.castView(view, R.id.score, "field 'score'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyScoreAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws because the target was already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the three fields that bind assigned.
     */
    protected void unbind(T target) {
      target.title = null;
      target.time = null;
      target.score = null;
    }
  }
}
