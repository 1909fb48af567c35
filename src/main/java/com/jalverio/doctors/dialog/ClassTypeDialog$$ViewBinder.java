/*
 * ButterKnife binder for ClassTypeDialog that finds the required class_recycler view in the source
 * and stores it in the dialog's classRecycler field. The unbinder it returns sets that field back
 * to null. Calling unbind a second time throws IllegalStateException, because the first call has
 * already cleared the target.
 */
package com.jalverio.doctors.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class ClassTypeDialog$$ViewBinder<T extends com.jalverio.doctors.dialog.ClassTypeDialog>
 implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent, and the quoted field name is used in that error
    // text.
    view = finder.findRequiredView(source, R.id.class_recycler, "field 'classRecycler'");
    target.classRecycler = (RecyclerView) finder.castView(view, R.id.class_recycler, "field 'classRecycler'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.doctors.dialog.ClassTypeDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so this check is what makes a repeat call fail.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.classRecycler = null;
    }
  }
}
