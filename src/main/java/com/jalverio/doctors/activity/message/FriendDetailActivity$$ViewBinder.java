/*
 * Connects FriendDetailActivity's annotated fields and its onViewClicked handler to views found in
 * the layout, and returns an unbinder that undoes the wiring. bind looks up each required view by
 * id and casts it into the target field. For the four clickable views it also keeps the view in
 * the unbinder and installs a debouncing listener that forwards to onViewClicked. InnerUnbinder
 * later nulls the fields and removes those listeners, and may run only once.
 */
package com.jalverio.doctors.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.jalverio.doctors.widget.SwitchButton;

public class FriendDetailActivity$$ViewBinder<T extends com.jalverio.doctors.activity.message.FriendDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source; the string names the field or
    // method for that error message.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.nick_name, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    // The view is stored so unbind can still clear its listener after target.add has been set to
    // null.
    viewBinding.view2131296292 = view;
    // The debouncing listener drops repeat clicks arriving in quick succession, so a double tap
    // triggers onViewClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_msg, "field 'sendMsg' and method 'onViewClicked'");
    target.sendMsg = finder.castView(view, R.id.send_msg, "field 'sendMsg'");
    viewBinding.view2131297114 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_friend, "field 'deleteFriend' and method 'onViewClicked'");
    target.deleteFriend = finder.castView(view, R.id.delete_friend, "field 'deleteFriend'");
    viewBinding.view2131296413 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nick_show, "field 'nickShow'");
    target.nickShow = finder.castView(view, R.id.nick_show, "field 'nickShow'");
    view = finder.findRequiredView(source, R.id.show_switch, "field 'showSwitch'");
    target.showSwitch = finder.castView(view, R.id.show_switch, "field 'showSwitch'");
    view = finder.findRequiredView(source, R.id.switchButton, "field 'switchButton'");
    target.switchButton = finder.castView(view, R.id.switchButton, "field 'switchButton'");
    // The back arrow is bound only for its click; no field receives it.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    viewBinding.view2131296614 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return viewBinding;
  }

  /**
   * Protected factory, so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.message.FriendDetailActivity> implements Unbinder {
    /**
     * Set to null after the first unbind and doubles as the already-unbound marker.
     */
    private T target;

    View view2131296292;

    View view2131297114;

    View view2131296413;

    View view2131296614;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws rather than running unbind(target) with a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each field and detaches the four stored listeners, so the views no longer call back
     * into the activity.
     */
    protected void unbind(final T target) {
      target.mTitleTv = null;
      target.icon = null;
      target.name = null;
      target.nickName = null;
      target.address = null;
      view2131296292.setOnClickListener(null);
      target.add = null;
      view2131297114.setOnClickListener(null);
      target.sendMsg = null;
      view2131296413.setOnClickListener(null);
      target.deleteFriend = null;
      target.nickShow = null;
      target.showSwitch = null;
      target.switchButton = null;
      view2131296614.setOnClickListener(null);
    }
  }
}
