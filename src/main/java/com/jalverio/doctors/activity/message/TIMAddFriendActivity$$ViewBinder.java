/*
 * Binds TIMAddFriendActivity's title, right-hand text and wording views by id, and routes clicks
 * on the right-hand text and the back icon to onViewClicked. The returned unbinder keeps the
 * clickable views so it can detach their listeners and null the target's fields later.
 */
package com.jalverio.doctors.activity.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class TIMAddFriendActivity$$ViewBinder<T extends TIMAddFriendActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    unbinder.rightTvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap from sending
    // two friend requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_work_et, "field 'mWorkEt'");
    target.mWorkEt = finder.castView(view, R.id.m_work_et, "field 'mWorkEt'");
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

  /**
   * Holds the target plus the two views that got listeners. unbind can run only once: after the
   * first call target is null, and a second call throws.
   */
  protected static class InnerUnbinder<T extends TIMAddFriendActivity> implements Unbinder {
    private T target;

    View rightTvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the bound fields and removes both listeners so the views no longer reference the
     * activity.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      rightTvView.setOnClickListener(null);
      target.mRightTv = null;
      target.mWorkEt = null;
      backIvView.setOnClickListener(null);
    }
  }
}
