/*
 * Connects InviteFragment's views and clicks to the view it inflates. bind stores mBackgroudLl and
 * mCodeIv on the target and gives the four platform rows a DebouncingOnClickListener that forwards
 * to onViewClicked. There is no back view here. The returned InnerUnbinder remembers the clicked
 * views so unbind can remove their listeners and clear the target's fields.
 */
package com.jalverio.doctors.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class InviteFragment$$ViewBinder<T extends InviteFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the inflated view. The quoted string names
    // the field or method in that failure.
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    view = finder.findRequiredView(source, R.id.m_code_iv, "field 'mCodeIv'");
    target.mCodeIv = finder.castView(view, R.id.m_code_iv, "field 'mCodeIv'");
    view = finder.findRequiredView(source, R.id.m_wechat_ll, "method 'onViewClicked'");
    unbinder.wechatLlView = view;
    // Rapid repeat clicks are filtered before reaching onViewClicked, so one tap posts one
    // "permission" event.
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the four clicked views until unbind.
   */
  protected static class InnerUnbinder<T extends InviteFragment> implements Unbinder {
    private T target;

    View wechatLlView;

    View qqLlView;

    View circleLlView;

    View qzoneLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the target's view fields and detaches the listeners. After this, the rows no longer
     * post events.
     */
    protected void unbind(T target) {
      target.mBackgroudLl = null;
      target.mCodeIv = null;

      wechatLlView.setOnClickListener(null);

      qqLlView.setOnClickListener(null);

      circleLlView.setOnClickListener(null);

      qzoneLlView.setOnClickListener(null);
    }
  }
}
