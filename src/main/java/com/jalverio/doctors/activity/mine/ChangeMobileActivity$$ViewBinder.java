/*
 * Connects the change-mobile screen's views to the activity's fields by id and sends clicks on
 * three views to the activity's onViewClicked. Each listener is a Butter Knife debouncing
 * listener. bind finds each view with findRequiredView, casts it into its field, and keeps every
 * clickable view in an InnerUnbinder. Calling that unbinder's unbind later nulls the fields and
 * detaches the listeners; it may be called only once.
 */
package com.jalverio.doctors.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class ChangeMobileActivity$$ViewBinder<T extends com.jalverio.doctors.activity.mine.ChangeMobileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass can supply its own InnerUnbinder; bind records
    // the clickable views on whatever it returns.
    ChangeMobileActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_password_et, "field 'mPasswordEt'");
    target.mPasswordEt = finder.castView(view, R.id.m_password_et, "field 'mPasswordEt'");
    view = finder.findRequiredView(source, R.id.m_mobile_et, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, R.id.m_mobile_et, "field 'mMobileEt'");
    // The description names both the field and the method, so an error for a missing view reports
    // every binding that needs it.
    view = finder.findRequiredView(source, R.id.m_verify_code_btn, "field 'mVerifyCodeBtn' and method 'onViewClicked'");
    target.mVerifyCodeBtn = finder.castView(view, R.id.m_verify_code_btn, "field 'mVerifyCodeBtn'");
    // Keeping the view on the unbinder lets unbind remove this listener after the field itself has
    // been nulled.
    unbinder.verifyCodeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_verify_code_et, "field 'mVerifyCodeEt'");
    target.mVerifyCodeEt = finder.castView(view, R.id.m_verify_code_et, "field 'mVerifyCodeEt'");
    view = finder.findRequiredView(source, R.id.m_sure_tv, "field 'mSureTv' and method 'onViewClicked'");
    target.mSureTv = finder.castView(view, R.id.m_sure_tv, "field 'mSureTv'");
    unbinder.sureTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image has no field on the activity, so the unbinder is the only holder of this view
    // and its listener.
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
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the three views that got click listeners; unbind relies on these having
   * been set by bind.
   */
  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.mine.ChangeMobileActivity> implements Unbinder {
    private T target;

    View verifyCodeBtn;

    View sureTv;

    View backIv;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws instead of clearing a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Text fields are only nulled, while the three clickable views also have their listeners set
     * to null so they stop calling into the activity.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mPasswordEt = null;
      target.mMobileEt = null;
      verifyCodeBtn.setOnClickListener(null);
      target.mVerifyCodeBtn = null;
      target.mVerifyCodeEt = null;
      sureTv.setOnClickListener(null);
      target.mSureTv = null;
      backIv.setOnClickListener(null);
    }
  }
}
