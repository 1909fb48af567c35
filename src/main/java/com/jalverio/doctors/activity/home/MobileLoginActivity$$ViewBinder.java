/*
 * Wires MobileLoginActivity's views to its fields and sends clicks on four views to its
 * onViewClicked. It uses ButterKnife's Finder to look up each required view in the source and cast
 * it to the field's type. bind returns an InnerUnbinder that keeps every clicked view, so a later
 * unbind can detach the listeners and null the fields. bind runs once, after the layout exists,
 * and the returned unbinder can be used only once.
 */
package com.jalverio.doctors.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class MobileLoginActivity$$ViewBinder<T extends com.jalverio.doctors.activity.home.MobileLoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each view that gets a click listener can be stored in
    // it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error when the id is missing from the source, and the
    // description string names the field or method that needed it.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    // The view is kept in the unbinder because unbind must clear its listener, and some bound
    // views have no field on the target to reach them by.
    unbinder.view2131296614 = view;
    // ButterKnife's debouncing listener ignores a click that comes straight after another, so one
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_code_btn, "field 'mVerifyCodeBtn' and method 'onViewClicked'");
    target.mVerifyCodeBtn = finder.castView(view, R.id.verify_code_btn, "field 'mVerifyCodeBtn'");
    unbinder.view2131297297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mobile_et, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, R.id.mobile_et, "field 'mMobileEt'");
    view = finder.findRequiredView(source, R.id.verify_code_et, "field 'mVerifyCodeEt'");
    target.mVerifyCodeEt = finder.castView(view, R.id.verify_code_et, "field 'mVerifyCodeEt'");
    view = finder.findRequiredView(source, R.id.psd_tv, "field 'mPsdTv' and method 'onViewClicked'");
    target.mPsdTv = finder.castView(view, R.id.psd_tv, "field 'mPsdTv'");
    unbinder.view2131297035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // login_btn is bound only to the click method, with no field, so this unbinder entry is the
    // one reference that lets unbind remove its listener.
    view = finder.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    unbinder.view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the four clicked views between bind and unbind; target doubles as the
   * flag that records whether bindings are still live.
   */
  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.home.MobileLoginActivity> implements Unbinder {
    private T target;

    View view2131296614;

    View view2131297297;

    View view2131297035;

    View view2131296586;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of touching a null target, because target is set to null
      // right after the first clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected and separate from the final unbind so a subclass can clear more bindings. It
     * clears fields and detaches listeners in the same order bind set them.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      view2131296614.setOnClickListener(null);
      target.mBackIv = null;
      view2131297297.setOnClickListener(null);
      target.mVerifyCodeBtn = null;
      target.mMobileEt = null;
      target.mVerifyCodeEt = null;
      view2131297035.setOnClickListener(null);
      target.mPsdTv = null;
      view2131296586.setOnClickListener(null);
    }
  }
}
