/*
 * Finds the six views of a question row and stores them in the holder: avatar, name, message,
 * question icon, like area and like count. It returns an unbinder that nulls the same six fields.
 * Each lookup is required and cast to the field's type, so a missing id stops binding with an
 * error, and the like area must really be a LinearLayout. unbind may run only once; a second call
 * throws because the target is already gone.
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

public class LiveRoomAdapter$ViewHolder$$ViewBinder<T extends LiveRoomAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups and holds the same target they fill.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.account_imageView, "field 'account_imageView'");
    target.account_imageView = finder.castView(view, R.id.account_imageView, "field 'account_imageView'");
    view = finder.findRequiredView(source, R.id.name_textView, "field 'name_textView'");
    target.name_textView = finder.castView(view, R.id.name_textView, "field 'name_textView'");
    view = finder.findRequiredView(source, R.id.message_textView, "field 'message_textView'");
    target.message_textView = finder.castView(view, R.id.message_textView, "field 'message_textView'");
    view = finder.findRequiredView(source, R.id.question_imageView, "field 'question_imageView'");
    target.question_imageView = finder.castView(view, R.id.question_imageView, "field 'question_imageView'");
    view = finder.findRequiredView(source, R.id.like_layout, "field 'like_layout'");
    target.like_layout = finder.castView(view, R.id.like_layout, "field 'like_layout'");
    view = finder.findRequiredView(source, R.id.likeCount_textView, "field 'likeCount_textView'");
    target.likeCount_textView = finder.castView(view, R.id.likeCount_textView, "field 'likeCount_textView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LiveRoomAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a completed unbind, so calling again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the holder reference releases it and arms the repeat check.
      target = null;
    }

    protected void unbind(T target) {
      target.account_imageView = null;
      target.name_textView = null;
      target.message_textView = null;
      target.question_imageView = null;
      target.like_layout = null;
      target.likeCount_textView = null;
    }
  }
}
