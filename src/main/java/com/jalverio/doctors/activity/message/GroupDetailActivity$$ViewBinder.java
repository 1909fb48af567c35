/*
 * Connects GroupDetailActivity's view fields and click handling to its layout. bind looks up each
 * required view by id and casts it into the matching field. Each clickable view gets a
 * DebouncingOnClickListener that forwards to onViewClicked, so every click reaches the single
 * switch in the activity. The clickable views are also recorded in an InnerUnbinder, which unbind
 * later uses to null the fields and remove those listeners in one pass.
 */
package com.jalverio.doctors.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class GroupDetailActivity$$ViewBinder<T extends com.jalverio.doctors.activity.message.GroupDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first, so each clickable view can be recorded in it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the layout has no view with this id; the text passed names the
    // field or method for that error message.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    unbinder.view2131296292 = view;
    // The debouncing listener drops a click that follows right after one it has already handled,
    // so a double tap does not start two requests or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon, "field 'icon' and method 'onViewClicked'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    unbinder.view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.change_name, "field 'changeName' and method 'onViewClicked'");
    target.changeName = finder.castView(view, R.id.change_name, "field 'changeName'");
    unbinder.view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_zxing, "field 'groupZxing' and method 'onViewClicked'");
    target.groupZxing = finder.castView(view, R.id.group_zxing, "field 'groupZxing'");
    unbinder.view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.group_manage, "field 'groupManage' and method 'onViewClicked'");
    target.groupManage = finder.castView(view, R.id.group_manage, "field 'groupManage'");
    unbinder.view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_announcement, "field 'groupAnnouncement' and method 'onViewClicked'");
    target.groupAnnouncement = finder.castView(view, R.id.group_announcement, "field 'groupAnnouncement'");
    unbinder.view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.announcement_tv, "field 'announcementTv'");
    target.announcementTv = finder.castView(view, R.id.announcement_tv, "field 'announcementTv'");
    view = finder.findRequiredView(source, R.id.nick_name_ll, "field 'nickNameLl'");
    target.nickNameLl = finder.castView(view, R.id.nick_name_ll, "field 'nickNameLl'");
    view = finder.findRequiredView(source, R.id.exit, "field 'exit' and method 'onViewClicked'");
    target.exit = finder.castView(view, R.id.exit, "field 'exit'");
    unbinder.view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and member-list views have no field in the activity; they are bound only for their
    // click listeners.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_people, "method 'onViewClicked'");
    unbinder.view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected and separate, so a subclass of this binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that was given a listener, so unbind can undo exactly what
   * bind set up.
   */
  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.message.GroupDetailActivity> implements Unbinder {
    View view2131296292;

    View view2131296520;

    View view2131296362;

    View view2131296504;

    View view2131296502;

    View view2131296501;

    View view2131296463;

    View view2131296614;

    View view2131296503;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first call finishes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each view field on the activity, then removes the listeners from the stored views.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.add = null;
      target.icon = null;
      target.name = null;
      target.changeName = null;
      target.groupZxing = null;
      target.number = null;
      target.groupManage = null;
      target.groupAnnouncement = null;
      target.announcementTv = null;
      target.nickNameLl = null;
      target.exit = null;
      // Each listener holds the target, so clearing them stops these views from keeping the
      // activity reachable.
      view2131296292.setOnClickListener(null);
      view2131296520.setOnClickListener(null);
      view2131296362.setOnClickListener(null);
      view2131296504.setOnClickListener(null);
      view2131296502.setOnClickListener(null);
      view2131296501.setOnClickListener(null);
      view2131296463.setOnClickListener(null);
      view2131296614.setOnClickListener(null);
      view2131296503.setOnClickListener(null);
    }
  }
}
