/*
 * Binds the fragment's image_grid view to its imageGrid field and hands back an Unbinder that
 * later sets that field to null. The Unbinder holds its target only until the first unbind call.
 */
package com.jalverio.doctors.activity.message;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class ExpressionListFragment$$ViewBinder<T extends ExpressionListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails at bind time if the layout has no image_grid view, and castView types
    // it to the GridView field, so a missing or wrong view shows up at once.
    view = finder.findRequiredView(source, R.id.image_grid, "field 'imageGrid'");
    target.imageGrid = finder.castView(view, R.id.image_grid, "field 'imageGrid'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ExpressionListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a second call throws rather than
      // clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imageGrid = null;
    }
  }
}
