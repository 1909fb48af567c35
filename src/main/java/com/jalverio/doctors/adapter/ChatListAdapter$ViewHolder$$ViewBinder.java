/*
 * Binds the eleven views of one chat row to the fields of a ChatListAdapter.ViewHolder, and later
 * clears them. bind looks up each id in source through the Finder, casts the view to the field's
 * type and stores it on the target. It then returns an InnerUnbinder that holds the same target.
 * Calling unbind on that object sets every bound field back to null, and it works only once.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class ChatListAdapter$ViewHolder$$ViewBinder<T extends ChatListAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, so the row layout must contain all
   * eleven ids; the description string names the field in that failure.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.chat_left_ll, "field 'chatLeftLl'");
    target.chatLeftLl = finder.castView(view, R.id.chat_left_ll, "field 'chatLeftLl'");
    view = finder.findRequiredView(source, R.id.chat_right_ll, "field 'chatRightLl'");
    target.chatRightLl = finder.castView(view, R.id.chat_right_ll, "field 'chatRightLl'");
    view = finder.findRequiredView(source, R.id.left_tv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.left_tv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.left_iv, "field 'leftIv'");
    target.leftIv = finder.castView(view, R.id.left_iv, "field 'leftIv'");
    view = finder.findRequiredView(source, R.id.left_name, "field 'leftName'");
    target.leftName = finder.castView(view, R.id.left_name, "field 'leftName'");
    view = finder.findRequiredView(source, R.id.left_icon, "field 'leftIcon'");
    target.leftIcon = finder.castView(view, R.id.left_icon, "field 'leftIcon'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.right_iv, "field 'rightIv'");
    target.rightIv = finder.castView(view, R.id.right_iv, "field 'rightIv'");
    view = finder.findRequiredView(source, R.id.my_icon, "field 'myIcon'");
    target.myIcon = finder.castView(view, R.id.my_icon, "field 'myIcon'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    return unbinder;
  }

  /**
   * Kept as a separate protected method so a subclass of this binder can return its own
   * InnerUnbinder subclass that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChatListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only check cannot be bypassed. A second call finds target null and throws,
     * and nulling target afterwards also drops this object's reference to the holder.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the holder's fields are cleared; the views themselves and their listeners are left as
     * they are.
     */
    protected void unbind(T target) {
      target.chatLeftLl = null;
      target.chatRightLl = null;
      target.leftTv = null;
      target.leftIv = null;
      target.leftName = null;
      target.leftIcon = null;
      target.rightTv = null;
      target.rightIv = null;
      target.myIcon = null;
      target.time = null;
      target.tips = null;
    }
  }
}
