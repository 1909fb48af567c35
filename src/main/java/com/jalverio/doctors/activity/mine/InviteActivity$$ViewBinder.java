/*
 * Connects InviteActivity's views and clicks to its inflated layout and undoes that on unbind.
 * bind looks up each required view by id and stores mTitleTv and mCodeIv on the target. It gives
 * the back view and the four platform rows a DebouncingOnClickListener that forwards to
 * onViewClicked. The returned InnerUnbinder keeps those clicked views so that unbind can detach
 * the listeners and clear the target's fields.
 */
package com.jalverio.doctors.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout. The quoted string names the
    // field or method in that failure message.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_code_iv, "field 'mCodeIv'");
    target.mCodeIv = finder.castView(view, R.id.m_code_iv, "field 'mCodeIv'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked,
    // which keeps a double tap from starting two permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_wechat_ll, "method 'onViewClicked'");
    unbinder.wechatLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_qq_ll, "method 'onViewClicked'");
    unbinder.qqLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_circle_ll, "method 'onViewClicked'");
    unbinder.circleLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_qzone_ll, "method 'onViewClicked'");
    unbinder.qzoneLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * The method is protected so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends InviteActivity> implements Unbinder {
    private T target;

    /**
     * These views got click listeners and are kept only so unbind can remove them.
     */
    View backIvView;

    View wechatLlView;

    View qqLlView;

    View circleLlView;

    View qzoneLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already been used, so a second unbind throws
      // instead of running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the view fields and listeners but leaves the views themselves in place. After this,
     * the views no longer reach onViewClicked.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mCodeIv = null;

      backIvView.setOnClickListener(null);

      wechatLlView.setOnClickListener(null);

      qqLlView.setOnClickListener(null);

      circleLlView.setOnClickListener(null);

      qzoneLlView.setOnClickListener(null);
    }
  }
}
