/*
 * Binds PharmaceuticalDetailFragment's image, name, hospital and address fields to views in the
 * given source. It also routes the phone and message buttons to onViewClicked. The two buttons are
 * stored in InnerUnbinder so unbind can drop their listeners along with the fields.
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

public class PharmaceuticalDetailFragment$$ViewBinder<T extends PharmaceuticalDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View viewRes;

    viewRes = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(viewRes, R.id.image, "field 'image'");
    viewRes = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(viewRes, R.id.name, "field 'name'");
    // The hospital view goes into the field named hostipal, matching the fragment's declaration.
    viewRes = finder.findRequiredView(source, R.id.hospital, "field 'hostipal'");
    target.hostipal = finder.castView(viewRes, R.id.hospital, "field 'hostipal'");
    viewRes = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(viewRes, R.id.address, "field 'address'");
    // Phone and message have no fields. Each gets a debouncing listener that filters rapid repeat
    // clicks, and its view is kept only for unbinding.
    viewRes = finder.findRequiredView(source, R.id.phone, "method 'onViewClicked'");
    unbinder.phoneView = viewRes;
    viewRes.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewRes = finder.findRequiredView(source, R.id.message, "method 'onViewClicked'");
    unbinder.messageView = viewRes;
    viewRes.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PharmaceuticalDetailFragment> implements Unbinder {
    private T target;

    View phoneView;

    View messageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only the first unbind works: target is set to null afterwards, and a second call throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are cleared and both button listeners removed, so the views no longer call back into
     * the fragment.
     */
    protected void unbind(T target) {
      target.image = null;
      target.name = null;
      target.hostipal = null;
      target.address = null;
      phoneView.setOnClickListener(null);
      messageView.setOnClickListener(null);
    }
  }
}
