/*
 * Looks up the four views of one QR-code row (image, name label, checkbox and touch area) by
 * resource id and stores them in CompanyZxingAdapter.ViewHolder. It returns an InnerUnbinder for
 * that holder. The description strings carry the Java field names, which for code_img differs from
 * the id (codeImage).
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class CompanyZxingAdapter$ViewHolder$$ViewBinder<T extends com.jalverio.doctors.adapter.CompanyZxingAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.code_img, "field 'codeImage'");
    target.codeImage = finder.castView(view, R.id.code_img, "field 'codeImage'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.touch, "field 'touch'");
    target.touch = finder.castView(view, R.id.touch, "field 'touch'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.doctors.adapter.CompanyZxingAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the four fields set by bind, so the holder no longer keeps the row's views
     * reachable.
     */
    protected void unbind(T target) {
      target.codeImage = null;
      target.name = null;
      target.checkBox = null;
      target.touch = null;
    }
  }
}
