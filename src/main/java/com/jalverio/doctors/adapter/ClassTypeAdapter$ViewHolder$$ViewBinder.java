/*
 * Binds the single name text view of a course-label row to the holder and returns an Unbinder that
 * sets it back to null. The view must exist under that id or binding fails, and unbinding a second
 * time throws.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class ClassTypeAdapter$ViewHolder$$ViewBinder<T extends ClassTypeAdapter.ViewHolder>
        implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first and returned after the field is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    return unbinder;
  }

  /**
   * A subclass can override this hook when it needs extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /** Simplifies unbinding views from the target view. */
  protected static class InnerUnbinder<T extends ClassTypeAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is set to null after the first unbind, so a second call is caught here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.name = null;
    }
  }
}
