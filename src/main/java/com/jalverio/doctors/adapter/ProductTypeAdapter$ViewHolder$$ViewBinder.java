/*
 * Binds a row's divider line, type label and the label's container layout to a
 * ProductTypeAdapter.ViewHolder. It returns an InnerUnbinder that nulls those three fields on its
 * single allowed unbind.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class ProductTypeAdapter$ViewHolder$$ViewBinder<T extends ProductTypeAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // The line field is a plain View, so the found view is stored without a cast.
    target.line = view;
    view = finder.findRequiredView(source, R.id.m_type_tv, "field 'mTypeTv'");
    target.mTypeTv = finder.castView(view, R.id.m_type_tv, "field 'mTypeTv'");
    view = finder.findRequiredView(source, R.id.m_type_ll, "field 'mTypeLl'");
    target.mTypeLl = finder.castView(view, R.id.m_type_ll, "field 'mTypeLl'");
    return unbinder;
  }

  /**
   * Protected hook that lets a subclass choose the unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ProductTypeAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the three fields that bind sets.
     */
    protected void unbind(T target) {
      target.line = null;
      target.mTypeTv = null;
      target.mTypeLl = null;
    }
  }
}
