/*
 * Binds DoctorManageActivity's title text field and attaches click handling to the back icon, the
 * doctor row and the earnings row, all of which call onViewClicked. The three clickable views have
 * no fields in the activity, so the unbinder keeps its own references to them in order to detach
 * their listeners later. Every lookup uses findRequiredView, so a missing id fails at bind time
 * with a message naming the field or method.
 */
package com.jalverio.doctors.activity.companymanage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class DoctorManageActivity$$ViewBinder<T extends DoctorManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    // Repeat taps are filtered by the debouncing listener, so one tap on a row starts at most one
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_doctor_ll, "method 'onViewClicked'");
    unbinder.doctorLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_earnings_ll, "method 'onViewClicked'");
    unbinder.earningsLlView = view;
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

  protected static class InnerUnbinder<T extends DoctorManageActivity> implements Unbinder {
    View backIvView;

    View doctorLlView;

    View earningsLlView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once; calling it again throws, since target has already been set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * mTitleTv is the only activity field to clear; the three clickable views only lose their
     * listeners.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      backIvView.setOnClickListener(null);
      doctorLlView.setOnClickListener(null);
      earningsLlView.setOnClickListener(null);
    }
  }
}
