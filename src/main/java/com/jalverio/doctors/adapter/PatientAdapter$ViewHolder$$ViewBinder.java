/*
 * Connects a patient row's views to the fields of a PatientAdapter.ViewHolder, and later
 * disconnects them. bind looks up each of nine views by resource id in the row, casts it to the
 * field's declared type and stores it on the holder. It then returns an InnerUnbinder holding the
 * same holder, whose unbind nulls every one of those fields and may be called only once.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class PatientAdapter$ViewHolder$$ViewBinder<T extends PatientAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so it wraps the same target that the fields below
    // are written to.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required: a row layout without the id makes the call fail, and the quoted
    // field name labels that failure. The cast follows the field's type, so logo receives an
    // ImageView and name a TextView.
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.sex_image, "field 'sexImage'");
    target.sexImage = finder.castView(view, R.id.sex_image, "field 'sexImage'");
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = finder.castView(view, R.id.age, "field 'age'");
    view = finder.findRequiredView(source, R.id.illness, "field 'illness'");
    target.illness = finder.castView(view, R.id.illness, "field 'illness'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.m_actived_tv, "field 'mActivedTv'");
    target.mActivedTv = finder.castView(view, R.id.m_actived_tv, "field 'mActivedTv'");
    view = finder.findRequiredView(source, R.id.m_apply_tv, "field 'mApplyTv'");
    target.mApplyTv = finder.castView(view, R.id.m_apply_tv, "field 'mApplyTv'");
    return unbinder;
  }

  /**
   * Kept as a separate protected step so that a subclass can return its own InnerUnbinder, for
   * example one that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PatientAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each binding can be released only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the holder be collected even while the unbinder object itself
      // is still held.
      target = null;
    }

    /**
     * Clears the same nine fields that bind sets; a field added to bind needs a matching line
     * here.
     */
    protected void unbind(T target) {
      target.logo = null;
      target.name = null;
      target.sexImage = null;
      target.age = null;
      target.illness = null;
      target.phone = null;
      target.message = null;
      target.mActivedTv = null;
      target.mApplyTv = null;
    }
  }
}
