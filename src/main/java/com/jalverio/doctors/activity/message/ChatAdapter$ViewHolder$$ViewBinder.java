/*
 * Fills the eleven view fields of a ChatAdapter.ViewHolder from the row view and later clears
 * them. bind looks up each id with findRequiredView, which fails with the quoted field description
 * if the row layout lacks that view. castView then converts it to the field's declared type. The
 * holder has no click bindings, so nothing else is attached. The returned InnerUnbinder sets every
 * field to null on unbind and refuses a second call.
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

public class ChatAdapter$ViewHolder$$ViewBinder<T extends ChatAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and returned at the end whatever views were found. A missing
    // view ends bind with an error before that return.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Lookup and cast are separate steps. findRequiredView makes sure the view exists, and
    // castView makes sure it matches the field's type, for example LinearLayout for chatLeftLl.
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
    // No listeners were attached, so the unbinder needs nothing beyond the holder reference it
    // already has.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps only the holder, because clearing this holder's bindings means nothing more than setting
   * its view fields to null.
   */
  protected static class InnerUnbinder<T extends ChatAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so this check turns any repeated call into
      // an IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable step that drops every view reference, so the holder no longer keeps the row's
     * views alive.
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
