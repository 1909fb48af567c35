/*
 * Binds the disease row holder's single checkbox by id and returns an unbinder that nulls it. The
 * unbinder can be used once; after the field is cleared, a second `unbind` throws.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class DiseaseItemAdapter$ViewHolder$$ViewBinder<T extends DiseaseItemAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fails at bind time if the row layout has no view with this id.
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DiseaseItemAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // `target` is nulled after the first unbind, so a repeat call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.checkBox = null;
    }
  }
}
