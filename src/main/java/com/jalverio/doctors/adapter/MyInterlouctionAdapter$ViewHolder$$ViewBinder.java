/*
 * Finds the five views that a MyInterlouctionAdapter row holder declares, casts each to its field
 * type and assigns it. It then returns an unbinder that sets the same five fields back to null.
 * Both field lists must stay in step with the holder. An id missing from the row layout stops
 * binding with an error that names the field.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class MyInterlouctionAdapter$ViewHolder$$ViewBinder<T extends MyInterlouctionAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    view = finder.findRequiredView(source, R.id.tv_contont, "field 'tv_contont'");
    target.tv_contont = finder.castView(view, R.id.tv_contont, "field 'tv_contont'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_Status, "field 'tv_Status'");
    target.tv_Status = finder.castView(view, R.id.tv_Status, "field 'tv_Status'");
    view = finder.findRequiredView(source, R.id.Relative_meaia, "field 'Relative_meaia'");
    target.Relative_meaia = finder.castView(view, R.id.Relative_meaia, "field 'Relative_meaia'");
    return unbinder;
  }

  /**
   * This is protected and overridable, so a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyInterlouctionAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The first unbind clears the fields and forgets the target, so any further call throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling every bound field lets the holder stop referring to the row's views.
     */
    protected void unbind(T target) {
      target.tv_remark = null;
      target.tv_contont = null;
      target.tv_time = null;
      target.tv_Status = null;
      target.Relative_meaia = null;
    }
  }
}
