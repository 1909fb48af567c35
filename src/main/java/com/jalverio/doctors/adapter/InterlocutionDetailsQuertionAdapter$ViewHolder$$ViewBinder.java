/*
 * Connects the single img_ptoto field of InterlocutionDetailsQuertionAdapter.ViewHolder to the
 * view with that id, and fails with an error quoting the field when that view is absent or of the
 * wrong type. InnerUnbinder nulls the field once.
 */
package com.jalverio.doctors.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class InterlocutionDetailsQuertionAdapter$ViewHolder$$ViewBinder<T extends InterlocutionDetailsQuertionAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.img_ptoto, "field 'img_ptoto'");
    target.img_ptoto = finder.castView(view, R.id.img_ptoto, "field 'img_ptoto'");
    return unbinder;
  }

  /**
   * Overridable so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InterlocutionDetailsQuertionAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is cleared after the field is nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.img_ptoto = null;
    }
  }
}
