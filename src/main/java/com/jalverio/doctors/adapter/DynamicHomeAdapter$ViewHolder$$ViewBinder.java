/*
 * Binds the time and text TextViews of a DynamicHomeAdapter row into its ViewHolder, failing
 * through the Finder when either id is missing from the source. The returned InnerUnbinder nulls
 * both fields and may run only once.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class DynamicHomeAdapter$ViewHolder$$ViewBinder<T extends DynamicHomeAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = (TextView) finder.castView(view, R.id.text, "field 'text'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DynamicHomeAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeat call throws rather than clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.time = null;
      target.text = null;
    }
  }
}
