/*
 * Binds RegisterUpDataActivity's title text and phone row fields, and sends clicks on the phone
 * row, the back view and the next button to its onViewClicked handler. bind records each clickable
 * view in an InnerUnbinder so that unbind can later remove the three listeners and null the two
 * fields. unbind may run only once.
 */
package com.jalverio.doctors.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class RegisterUpDataActivity$$ViewBinder<T extends com.jalverio.doctors.activity.home.RegisterUpDataActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    RegisterUpDataActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // The phone row is both a field and a click source, so it is cast to LinearLayout and also
    // kept in the unbinder.
    view = finder.findRequiredView(source, R.id.m_mobile_ll, "field 'mMobileLl' and method 'onViewClicked'");
    target.mMobileLl = finder.castView(view, R.id.m_mobile_ll, "field 'mMobileLl'");
    unbinder.mobileLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and next views have no fields in the activity; the unbinder holds the only
    // references used to detach their listeners.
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

  protected RegisterUpDataActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new RegisterUpDataActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.home.RegisterUpDataActivity> implements Unbinder {
    private T target;

    View mobileLlView;

    View backIvView;

    View nextBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is nulled after the first unbind, so a repeat call throws instead of touching the
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      mobileLlView.setOnClickListener(null);
      target.mMobileLl = null;
      backIvView.setOnClickListener(null);
      nextBtnView.setOnClickListener(null);
    }
  }
}
