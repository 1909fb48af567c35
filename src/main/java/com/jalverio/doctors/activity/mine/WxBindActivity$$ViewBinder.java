/*
 * Connects the phone-binding screen's views to fields of WxBindActivity and sends clicks on five
 * views to its onViewClicked. bind finds each view by id in source through the Finder, casts it
 * and stores it on the target. For each clickable view it also keeps the view in an InnerUnbinder,
 * so that the listener can be cleared later. The returned Unbinder may run only once: it nulls the
 * target's fields and removes the listeners, and a second call throws.
 */
package com.jalverio.doctors.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class WxBindActivity$$ViewBinder<T extends WxBindActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any view is bound so that each clickable view can be recorded
    // on it as soon as its listener is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text names the field
    // and method in that failure message.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.mobile_et, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, R.id.mobile_et, "field 'mMobileEt'");
    view = finder.findRequiredView(source, R.id.m_clear_account_iv, "field 'mClearAccountIv' and method 'onViewClicked'");
    target.mClearAccountIv = finder.castView(view, R.id.m_clear_account_iv, "field 'mClearAccountIv'");
    unbinder.clearAccountIv = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach doClick, so a
    // quick double tap produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line1 is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.verify_code_et, "field 'mVerifyCodeEt'");
    target.mVerifyCodeEt = finder.castView(view, R.id.verify_code_et, "field 'mVerifyCodeEt'");
    view = finder.findRequiredView(source, R.id.m_clear_code_iv, "field 'mClearCodeIv' and method 'onViewClicked'");
    target.mClearCodeIv = finder.castView(view, R.id.m_clear_code_iv, "field 'mClearCodeIv'");
    unbinder.clearCodeIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_code_btn, "field 'mVerifyCodeBtn' and method 'onViewClicked'");
    target.mVerifyCodeBtn = finder.castView(view, R.id.verify_code_btn, "field 'mVerifyCodeBtn'");
    unbinder.verifyCodeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.m_complete_btn, "field 'mCompleteBtn' and method 'onViewClicked'");
    target.mCompleteBtn = finder.castView(view, R.id.m_complete_btn, "field 'mCompleteBtn'");
    unbinder.completeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field on the target, so only its listener is bound and the unbinder
    // holds the sole reference to it.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIv = view;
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
   * Holds the target and every view that received a click listener, so unbind can detach those
   * listeners and null the target's fields.
   */
  protected static class InnerUnbinder<T extends WxBindActivity> implements Unbinder {
    private T target;

    View clearAccountIv;

    View verifyCodeBtn;

    View clearCodeIv;

    View completeBtn;

    View backIv;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so a second unbind call fails here
      // instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass can clear more bindings. It undoes the bindings in the same order
     * bind created them, clearing each listener before dropping that view's field.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mMobileEt = null;
      clearAccountIv.setOnClickListener(null);
      target.mClearAccountIv = null;
      target.line1 = null;
      target.mVerifyCodeEt = null;
      clearCodeIv.setOnClickListener(null);
      target.mClearCodeIv = null;
      verifyCodeBtn.setOnClickListener(null);
      target.mVerifyCodeBtn = null;
      target.line2 = null;
      completeBtn.setOnClickListener(null);
      target.mCompleteBtn = null;
      backIv.setOnClickListener(null);
    }
  }
}
