/*
 * Finds the three views of an interlocution row inside a source view and stores them in the
 * matching holder fields. It returns an unbinder that later clears those fields. Each lookup is
 * required and cast to the field's type, so a missing id stops binding with an error instead of
 * leaving a null field. The unbinder keeps the holder until unbind runs once; a second call
 * throws.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class InterlocutionHortraAdapter$ViewHolder$$ViewBinder<T extends InterlocutionHortraAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first, with the same target whose fields are filled below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_interlocution_all, "field 'btn_interlocution_all'");
    target.btn_interlocution_all = finder.castView(view, R.id.btn_interlocution_all, "field 'btn_interlocution_all'");
    view = finder.findRequiredView(source, R.id.line_interlocution_all, "field 'line_interlocution_all'");
    // The divider field is a plain View, so it is assigned without a cast.
    target.line_interlocution_all = view;
    view = finder.findRequiredView(source, R.id.linear_recy_item, "field 'linear_recy_item'");
    target.linear_recy_item = finder.castView(view, R.id.linear_recy_item, "field 'linear_recy_item'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InterlocutionHortraAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a repeated call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the holder and arms the repeat check above.
      target = null;
    }

    protected void unbind(T target) {
      target.btn_interlocution_all = null;
      target.line_interlocution_all = null;
      target.linear_recy_item = null;
    }
  }
}
