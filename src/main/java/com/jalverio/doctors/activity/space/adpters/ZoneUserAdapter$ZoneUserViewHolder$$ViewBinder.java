/*
 * Binds the four views of a ZoneUserAdapter.ZoneUserViewHolder by resource id and returns an
 * Unbinder that nulls them again. Each lookup uses findRequiredView, so the row layout must
 * contain every id. castView converts each found view to its field's type. The InnerUnbinder keeps
 * the target only until its single unbind call; a second call throws IllegalStateException.
 */
package com.jalverio.doctors.activity.space.adpters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverio.doctors.R;

public class ZoneUserAdapter$ZoneUserViewHolder$$ViewBinder<T extends ZoneUserAdapter.ZoneUserViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the lookups; if a view is missing, bind throws before this unbinder is
    // returned.
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.spdPhoto, "field 'spdPhoto'");
    target.spdPhoto = finder.castView(view, R.id.spdPhoto, "field 'spdPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.imgGo, "field 'imgGo'");
    target.imgGo = finder.castView(view, R.id.imgGo, "field 'imgGo'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ZoneUserAdapter.ZoneUserViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.spdPhoto = null;
      target.tvName = null;
      target.tvStatus = null;
      target.imgGo = null;
    }
  }
}
