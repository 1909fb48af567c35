/*
 * Binds RegisterCertificationActivity to its layout for ButterKnife. bind looks up each required
 * view in source, casts it into the activity's matching field, and wires the back icon and next
 * button to onViewClicked. It returns an InnerUnbinder that keeps those two clickable views, so
 * unbind can later null the fields and detach the listeners.
 */
package com.jalverio.doctors.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class RegisterCertificationActivity$$ViewBinder<T extends RegisterCertificationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups so the clickable views can be stored on it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source; the description string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.z_type_rg, "field 'zTypeRg'");
    target.zTypeRg = (RadioGroup) finder.castView(view, R.id.z_type_rg, "field 'zTypeRg'");
    view = finder.findRequiredView(source, R.id.z_type_ys, "field 'zTypeYs'");
    target.zTypeYs = (RadioButton) finder.castView(view, R.id.z_type_ys, "field 'zTypeYs'");
    view = finder.findRequiredView(source, R.id.z_type_gz, "field 'zTypeGz'");
    target.zTypeGz = (RadioButton) finder.castView(view, R.id.z_type_gz, "field 'zTypeGz'");
    view = finder.findRequiredView(source, R.id.z_name, "field 'zName'");
    target.zName = (EditText) finder.castView(view, R.id.z_name, "field 'zName'");
    view = finder.findRequiredView(source, R.id.z_phone, "field 'zPhone'");
    target.zPhone = (EditText) finder.castView(view, R.id.z_phone, "field 'zPhone'");
    view = finder.findRequiredView(source, R.id.y_type_rg, "field 'yTypeRg'");
    target.yTypeRg = (RadioGroup) finder.castView(view, R.id.y_type_rg, "field 'yTypeRg'");
    view = finder.findRequiredView(source, R.id.y_type_ys, "field 'yTypeYs'");
    target.yTypeYs = (RadioButton) finder.castView(view, R.id.y_type_ys, "field 'yTypeYs'");
    view = finder.findRequiredView(source, R.id.y_type_gz, "field 'yTypeGz'");
    target.yTypeGz = (RadioButton) finder.castView(view, R.id.y_type_gz, "field 'yTypeGz'");
    view = finder.findRequiredView(source, R.id.y_name, "field 'yName'");
    target.yName = (EditText) finder.castView(view, R.id.y_name, "field 'yName'");
    view = finder.findRequiredView(source, R.id.y_phone, "field 'yPhone'");
    target.yPhone = (EditText) finder.castView(view, R.id.y_phone, "field 'yPhone'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_next_btn, "method 'onViewClicked'");
    unbinder.nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the two views that got click listeners, so their bindings can be cleared
   * later.
   */
  protected static class InnerUnbinder<T extends RegisterCertificationActivity> implements Unbinder {
    private T target;

    View backIvView;

    View nextBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.zTypeRg = null;
      target.zTypeYs = null;
      target.zTypeGz = null;
      target.zName = null;
      target.zPhone = null;
      target.yTypeRg = null;
      target.yTypeYs = null;
      target.yTypeGz = null;
      target.yName = null;
      target.yPhone = null;

      // Both views are always set by bind, and removing the listeners stops further clicks from
      // reaching the activity.
      backIvView.setOnClickListener(null);
      nextBtnView.setOnClickListener(null);
    }
  }
}
