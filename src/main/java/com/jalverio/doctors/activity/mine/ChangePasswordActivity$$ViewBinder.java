/*
 * Connects the change-password screen's title and three password fields to the activity's fields
 * by id. It also attaches debounced click listeners on the back and confirm views that call the
 * activity's onViewClicked. bind returns an InnerUnbinder that holds those two views, and its
 * one-time unbind nulls the fields and detaches both listeners.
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

public class ChangePasswordActivity$$ViewBinder<T extends com.jalverio.doctors.activity.mine.ChangePasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ChangePasswordActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_old_pwd_et, "field 'mOldPwdEt'");
    target.mOldPwdEt = finder.castView(view, R.id.m_old_pwd_et, "field 'mOldPwdEt'");
    view = finder.findRequiredView(source, R.id.m_new_pwd_et, "field 'mNewPwdEt'");
    target.mNewPwdEt = finder.castView(view, R.id.m_new_pwd_et, "field 'mNewPwdEt'");
    // The confirm-password field has no click handling, so it is only cast and stored.
    view = finder.findRequiredView(source, R.id.m_next_new_et, "field 'mNextNewEt'");
    target.mNextNewEt = finder.castView(view, R.id.m_next_new_et, "field 'mNextNewEt'");
    // Neither the back view nor the confirm view has a field here, so the unbinder is the only
    // place each view is kept for later listener removal.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_sure_tv, "method 'onViewClicked'");
    unbinder.sureTv = view;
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
   * Keeps the target until unbind and the two views whose listeners must be cleared.
   */
  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.mine.ChangePasswordActivity> implements Unbinder {
    private T target;

    View backIv;

    View sureTv;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice fails here because target was nulled by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are nulled first, then both listeners are removed so the views stop referring to the
     * activity.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mOldPwdEt = null;
      target.mNewPwdEt = null;
      target.mNextNewEt = null;
      backIv.setOnClickListener(null);
      sureTv.setOnClickListener(null);
    }
  }
}
