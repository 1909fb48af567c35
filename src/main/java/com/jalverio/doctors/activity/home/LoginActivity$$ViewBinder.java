/*
 * Binds LoginActivity's layout views to its fields and sends clicks from six of them to its
 * onViewClicked method, then hands back an unbinder that undoes this. bind finds each required
 * view by id in source through the Finder, casts it into the matching target field, and, for
 * clickable views, keeps the view in an InnerUnbinder and attaches a debouncing click listener.
 * The register view gets only a listener and no field. Calling unbind on the returned object
 * removes those listeners and nulls the fields, and it may be called once only.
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

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  /**
   * Each required lookup fails if the id is absent from source, and the description string names
   * the field or method that needed it. Views are bound top to bottom, so a missing id stops
   * binding partway through.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    // The view is kept here because unbind later nulls mBackIv but still has to reach this view to
    // remove its listener.
    unbinder.backIvView = view;
    // A DebouncingOnClickListener drops clicks that arrive before the previous one has finished
    // dispatching, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title, mobile and password views are fields only, with no listener, so the unbinder
    // keeps no reference to them.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.mobile_et, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, R.id.mobile_et, "field 'mMobileEt'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'mPasswordEt'");
    target.mPasswordEt = finder.castView(view, R.id.password_et, "field 'mPasswordEt'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = finder.castView(view, R.id.login_btn, "field 'mLoginBtn'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_tv, "field 'mForgetTv' and method 'onViewClicked'");
    target.mForgetTv = finder.castView(view, R.id.forget_tv, "field 'mForgetTv'");
    unbinder.forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_tv, "field 'mVerifyTv' and method 'onViewClicked'");
    target.mVerifyTv = finder.castView(view, R.id.verify_tv, "field 'mVerifyTv'");
    unbinder.verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_tv, "field 'mWechatTv' and method 'onViewClicked'");
    target.mWechatTv = finder.castView(view, R.id.wechat_tv, "field 'mWechatTv'");
    unbinder.wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // register has no field on the activity, so the unbinder reference is the only handle kept for
    // it.
    view = finder.findRequiredView(source, R.id.register, "method 'onViewClicked'");
    unbinder.registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass binder can return its own InnerUnbinder subclass with
   * extra views to clear.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    /**
     * This stays non-null until unbind runs, and null is the marker that bindings were already
     * cleared.
     */
    private T target;

    View backIvView;

    View loginView;

    View forgetView;

    View verifyView;

    View wechatView;

    View registerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of running the cleanup again on a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The per-view cleanup runs while target is still set, and target is cleared only
      // afterwards.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.mBackIv = null;

      target.mTitleTv = null;
      target.mMobileEt = null;
      target.mPasswordEt = null;

      loginView.setOnClickListener(null);
      target.mLoginBtn = null;

      forgetView.setOnClickListener(null);
      target.mForgetTv = null;

      verifyView.setOnClickListener(null);
      target.mVerifyTv = null;

      wechatView.setOnClickListener(null);
      target.mWechatTv = null;


      // register had only a listener bound, so there is no activity field to null here.
      registerView.setOnClickListener(null);
    }
  }
}
