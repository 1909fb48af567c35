/*
 * Binds the single tvInfo view of DoctorInfoDialog by its id and returns an Unbinder that later
 * sets it back to null.
 */
package com.jalverio.doctors.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class DoctorInfoDialog$$ViewBinder<T extends DoctorInfoDialog> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    DoctorInfoDialog$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    
    View view;
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    // The view must exist in the source and be castable to the field's TextView type.
    target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
    return unbinder;
  }

  protected DoctorInfoDialog$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new DoctorInfoDialog$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DoctorInfoDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Throws IllegalStateException if called a second time, because the first call drops the
     * target after clearing tvInfo.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvInfo = null;
    }
  }
}
