/*
 * Connects a HeaderViewHolder to its layout: bind looks up the three required views in source by
 * resource id, casts each into the matching holder field and returns an unbinder holding that
 * target. Calling unbind nulls the same three fields and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jalverio.doctors.R;
import com.personal.baseutils.widget.GridViewForScrollView;

public class ClassroomAdapter$HeaderViewHolder$$ViewBinder<T extends ClassroomAdapter.HeaderViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first, around the same target whose fields are filled below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.header_layout, "field 'header_layout'");
    target.header_layout = finder.castView(view, R.id.header_layout, "field 'header_layout'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.type_gridView, "field 'type_gridView'");
    target.type_gridView = finder.castView(view, R.id.type_gridView, "field 'type_gridView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ClassroomAdapter.HeaderViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target here is what makes a repeated unbind fail rather than null the fields
      // again.
      target = null;
    }

    protected void unbind(T target) {
      target.header_layout = null;
      target.convenientBanner = null;
      target.type_gridView = null;
    }
  }
}
