/*
 * Binds GroupZxingActivity's title, QR image, logo and name views, and routes clicks on the back,
 * WeChat, QQ, Moments and Qzone views to onViewClicked. The clickable views are stored in an
 * InnerUnbinder so their listeners can be removed later. findRequiredView fails on a missing id
 * and uses the description string, such as "field 'titleTv'", in its error. The unbinder nulls the
 * view fields and detaches the listeners; it can be used once only.
 */
package com.jalverio.doctors.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class GroupZxingActivity$$ViewBinder<T extends GroupZxingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each click view can be recorded in it as soon as it is
    // wired.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.m_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.m_code_iv, "field 'mCodeIv'");
    target.mCodeIv = finder.castView(view, R.id.m_code_iv, "field 'mCodeIv'");
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    // The back view is kept only so that unbind can clear its listener, since it has no field in
    // the activity.
    unbinder.backIvView = view;
    // DebouncingOnClickListener hands the clicked view to onViewClicked. onViewClicked then tells
    // the buttons apart by view.getId().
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
   * This is a protected factory, so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the five click views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends GroupZxingActivity> implements Unbinder {
    private T target;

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
      // A second unbind throws because target was cleared on the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the four view fields on the activity and removes all five click listeners. Without
     * this, the listeners would still refer to the target.
     */
    protected void unbind(T target) {
      target.titleTv = null;
      target.mCodeIv = null;
      target.logo = null;
      target.name = null;

      backIvView.setOnClickListener(null);
      wechatLlView.setOnClickListener(null);
      qqLlView.setOnClickListener(null);
      circleLlView.setOnClickListener(null);
      qzoneLlView.setOnClickListener(null);
    }
  }
}
