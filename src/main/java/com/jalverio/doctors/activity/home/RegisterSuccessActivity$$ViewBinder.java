/*
 * Connects RegisterSuccessActivity's title field and its back and login click handlers. bind fills
 * the field and attaches debouncing listeners that call onViewClicked. The returned unbinder
 * removes both listeners and clears the field, and it can do this only once.
 */
package com.jalverio.doctors.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class RegisterSuccessActivity$$ViewBinder<T extends RegisterSuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login view has a click handler but no field, so loginBtnView is the only stored
    // reference that lets unbind detach its listener.
    view = finder.findRequiredView(source, R.id.m_login_btn, "method 'onViewClicked'");
    unbinder.loginBtnView = view;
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

  protected static class InnerUnbinder<T extends RegisterSuccessActivity> implements Unbinder {
    private T target;

    View backIvView;

    View loginBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is cleared after the first unbind, this check throws on any repeated call
      // rather than running the release twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Receives the target before it is set to null, so the title field and both listeners are
     * released in a single pass.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;

      backIvView.setOnClickListener(null);

      loginBtnView.setOnClickListener(null);
    }
  }
}
