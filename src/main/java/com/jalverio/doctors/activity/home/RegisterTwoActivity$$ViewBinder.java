/*
 * Wires RegisterTwoActivity's annotated fields to views found in the given source, and sends
 * clicks on six views to its single onViewClicked handler. bind resolves each id through the
 * Finder and casts it where the field type needs that. It records every view that gets a listener
 * in an InnerUnbinder and returns that unbinder. Calling unbind on the returned object later drops
 * those listeners and nulls the target's view fields, so bind must come first and unbind may run
 * only once.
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

public class RegisterTwoActivity$$ViewBinder<T extends com.jalverio.doctors.activity.home.RegisterTwoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as it is
    // bound; unbind later uses these saved references to remove the listeners.
    RegisterTwoActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with this description when the id is absent from the layout, so a
    // missing view fails at bind time rather than showing up later as a null field.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'mPasswordEt'");
    target.mPasswordEt = finder.castView(view, R.id.password_et, "field 'mPasswordEt'");
    view = finder.findRequiredView(source, R.id.m_clear_psd_iv, "field 'mClearPsdIv' and method 'onViewClicked'");
    target.mClearPsdIv = finder.castView(view, R.id.m_clear_psd_iv, "field 'mClearPsdIv'");
    unbinder.clearPsdIvView = view;
    // The debouncing listener drops clicks that follow one another too quickly, then passes the
    // view to onViewClicked, which switches on its id; every listener below works the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_status_iv, "field 'mStatusIv' and method 'onViewClicked'");
    target.mStatusIv = finder.castView(view, R.id.m_status_iv, "field 'mStatusIv'");
    unbinder.statusIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line1 and line2 are typed as plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.next_password_et, "field 'mNextPasswordEt'");
    target.mNextPasswordEt = finder.castView(view, R.id.next_password_et, "field 'mNextPasswordEt'");
    view = finder.findRequiredView(source, R.id.m_clear_psds_iv, "field 'mClearPsdsIv' and method 'onViewClicked'");
    target.mClearPsdsIv = finder.castView(view, R.id.m_clear_psds_iv, "field 'mClearPsdsIv'");
    unbinder.clearPsdsIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_status_to_iv, "field 'mStatusToIv' and method 'onViewClicked'");
    target.mStatusToIv = finder.castView(view, R.id.m_status_to_iv, "field 'mStatusToIv'");
    unbinder.statusToIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn, "field 'mCompeleteBtn' and method 'onViewClicked'");
    target.mCompeleteBtn = finder.castView(view, R.id.login_btn, "field 'mCompeleteBtn'");
    unbinder.completeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has no field in the activity, so only its click listener is bound, and the
    // unbinder holds the only reference used to detach it.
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

  protected RegisterTwoActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new RegisterTwoActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that was given a listener; target becomes null after the first
   * unbind, which is what makes a second call fail.
   */
  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.home.RegisterTwoActivity> implements Unbinder {
    private T target;

    View completeBtnView;

    View backIvView;

    View clearPsdIvView;

    View clearPsdsIvView;

    View statusIvView;

    View statusToIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so callers must release the bindings
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * For each clickable view the listener is removed before the field is nulled; the back view
     * only loses its listener because the activity has no field for it.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mPasswordEt = null;
      clearPsdIvView.setOnClickListener(null);
      target.mClearPsdIv = null;
      statusIvView.setOnClickListener(null);
      target.mStatusIv = null;
      target.line1 = null;
      target.line2 = null;
      target.mNextPasswordEt = null;
      clearPsdsIvView.setOnClickListener(null);
      target.mClearPsdsIv = null;
      statusToIvView.setOnClickListener(null);
      target.mStatusToIv = null;
      completeBtnView.setOnClickListener(null);
      target.mCompeleteBtn = null;
      backIvView.setOnClickListener(null);
    }
  }
}
