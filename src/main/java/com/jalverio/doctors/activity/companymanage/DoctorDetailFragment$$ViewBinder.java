/*
 * Butter Knife binder for DoctorDetailFragment, run against the inflated fragment view passed as
 * source. It casts image, name, hospital and address into the fragment's fields, and attaches
 * debounced listeners to phone and message that both forward to onViewClicked, which switches on
 * the view id. The InnerUnbinder remembers the two clickable views so their listeners can be
 * removed on unbind.
 */
package com.jalverio.doctors.activity.companymanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class DoctorDetailFragment$$ViewBinder<T extends DoctorDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    // The R.id.hospital view goes into the field hostipal, and the error description uses that
    // field name.
    view = finder.findRequiredView(source, R.id.hospital, "field 'hostipal'");
    target.hostipal = finder.castView(view, R.id.hospital, "field 'hostipal'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    // phone and message have no fields. They are kept only in the unbinder, so their listeners can
    // be detached later.
    view = finder.findRequiredView(source, R.id.phone, "method 'onViewClicked'");
    unbinder.phoneClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message, "method 'onViewClicked'");
    unbinder.messageClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, together with the two click views that have no field on the
   * target.
   */
  protected static class InnerUnbinder<T extends DoctorDetailFragment> implements Unbinder {
    private T target;

    View phoneClickable;

    View messageClickable;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null after the first unbind, so a repeated call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the four display fields and clears both click listeners through the stored views.
     */
    protected void unbind(T target) {
      target.image = null;
      target.name = null;
      target.hostipal = null;
      target.address = null;
      phoneClickable.setOnClickListener(null);
      messageClickable.setOnClickListener(null);
    }
  }
}
