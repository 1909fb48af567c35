/*
 * Binds the single image field of GridPhotoAdapter.ViewHolder to the view with id image in a
 * source, and returns an Unbinder that nulls it again. A missing view fails during bind, and
 * calling unbind twice throws IllegalStateException.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class GridPhotoAdapter$ViewHolder$$ViewBinder<T extends GridPhotoAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GridPhotoAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks bindings already cleared, so only the first unbind succeeds.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Releases the holder's only view reference.
     */
    protected void unbind(T target) {
      target.image = null;
    }
  }
}
