/*
 * Binds RegisterMobileActivity's title, phone, code, tip, next and code-button views into its
 * fields. Clicks on next, tip, code button and back are sent to onViewClicked through debouncing
 * listeners. The unbinder keeps every view that has a click listener so unbind can remove those
 * listeners before clearing the fields.
 */
package com.jalverio.doctors.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class RegisterMobileActivity$$ViewBinder<T extends RegisterMobileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_phone_et, "field 'mPhoneEt'");
    target.mPhoneEt = finder.castView(view, R.id.m_phone_et, "field 'mPhoneEt'");
    // One lookup serves both the field and the click handler, so the same view object is cast into
    // the field, stored for unbinding and given the listener.
    view = finder.findRequiredView(source, R.id.m_next_btn, "field 'mNextBtn' and method 'onViewClicked'");
    target.mNextBtn = finder.castView(view, R.id.m_next_btn, "field 'mNextBtn'");
    unbinder.nextBtnView = view;
    // Every bound click, the tip text included, goes to the same onViewClicked, which chooses its
    // action by switching on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_code_et, "field 'mCodeEt'");
    target.mCodeEt = finder.castView(view, R.id.m_code_et, "field 'mCodeEt'");
    view = finder.findRequiredView(source, R.id.m_tip_tv, "field 'mTipTv' and method 'onViewClicked'");
    target.mTipTv = finder.castView(view, R.id.m_tip_tv, "field 'mTipTv'");
    unbinder.tipTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_code_btn, "field 'mVerifyCodeBtn' and method 'onViewClicked'");
    target.mVerifyCodeBtn = finder.castView(view, R.id.verify_code_btn, "field 'mVerifyCodeBtn'");
    unbinder.verifyCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back has a click handler but no field, so the unbinder holds the only reference to it here.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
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

  protected static class InnerUnbinder<T extends RegisterMobileActivity> implements Unbinder {
    private T target;

    View nextBtnView;

    View tipTvView;

    View verifyCodeBtnView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of touching
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is cleared. Back has no field, so it only loses
     * its listener. After this, the activity's view fields read null.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;

      target.mPhoneEt = null;

      nextBtnView.setOnClickListener(null);
      target.mNextBtn = null;

      target.mCodeEt = null;

      tipTvView.setOnClickListener(null);
      target.mTipTv = null;

      verifyCodeBtnView.setOnClickListener(null);
      target.mVerifyCodeBtn = null;

      backIvView.setOnClickListener(null);
    }
  }
}
