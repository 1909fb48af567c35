/*
 * Finds the logo, title, doctor count and article count views of a project row and stores them in
 * the holder. It returns an unbinder that nulls the same four fields. Each lookup is required and
 * cast to the field's type, so a missing id stops binding with an error. unbind may run only once,
 * and a second call throws.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class LearnPlanAdapterAdapter$ViewHolder$$ViewBinder<T extends LearnPlanAdapterAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The field is named doctorNumber while the id is doctor_number, and error messages quote the
    // field name.
    view = finder.findRequiredView(source, R.id.doctor_number, "field 'doctorNumber'");
    target.doctorNumber = finder.castView(view, R.id.doctor_number, "field 'doctorNumber'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LearnPlanAdapterAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Releasing the holder here also arms the repeat check.
      target = null;
    }

    protected void unbind(T target) {
      target.logo = null;
      target.title = null;
      target.doctorNumber = null;
      target.number = null;
    }
  }
}
