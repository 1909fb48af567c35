/*
 * Connects CourseTagActivity's close icon and list fields to views in its content layout. bind
 * finds each id as a required view, casts it to the field's type and assigns it. It returns an
 * unbinder that later nulls both fields. The unbinder may run only once; a repeat call throws
 * IllegalStateException because its target reference is cleared after the first.
 */
package com.jalverio.doctors.activity.classroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class CourseTagActivity$$ViewBinder<T extends CourseTagActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.close_imageView, "field 'close_imageView'");
    target.close_imageView = finder.castView(view, R.id.close_imageView, "field 'close_imageView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CourseTagActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target here means unbind already ran on this instance.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.close_imageView = null;
      target.recyclerView = null;
    }
  }
}
