/*
 * Binds the seven view fields of an ImLiveRoomAdapter.ViewHolder to views found in a source
 * object, and returns an Unbinder that sets those fields back to null. bind looks up each view by
 * resource id through the Finder and casts it to the field's declared type. like_layout is the
 * exception: it is declared as a plain View, so it is assigned without a cast. createUnbinder is
 * the hook that picks which InnerUnbinder wraps the target. That unbinder keeps the target until
 * its one allowed unbind call.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class ImLiveRoomAdapter$ViewHolder$$ViewBinder<T extends ImLiveRoomAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so it wraps the same target whose fields are
    // filled below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error that findRequiredView reports when the
    // id is not found in the source.
    view = finder.findRequiredView(source, R.id.logo_imageView, "field 'logo_imageView'");
    target.logo_imageView = finder.castView(view, R.id.logo_imageView, "field 'logo_imageView'");
    view = finder.findRequiredView(source, R.id.name_textView, "field 'name_textView'");
    target.name_textView = finder.castView(view, R.id.name_textView, "field 'name_textView'");
    view = finder.findRequiredView(source, R.id.question_imageView, "field 'question_imageView'");
    target.question_imageView = finder.castView(view, R.id.question_imageView, "field 'question_imageView'");
    view = finder.findRequiredView(source, R.id.message_textView, "field 'message_textView'");
    target.message_textView = finder.castView(view, R.id.message_textView, "field 'message_textView'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    // like_layout is declared as View, so the found view is assigned directly and needs no cast.
    view = finder.findRequiredView(source, R.id.like_layout, "field 'like_layout'");
    target.like_layout = view;
    view = finder.findRequiredView(source, R.id.likeCount_textView, "field 'likeCount_textView'");
    target.likeCount_textView = finder.castView(view, R.id.likeCount_textView, "field 'likeCount_textView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ImLiveRoomAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call sets target to null after clearing the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the holder's references are cleared; the views themselves are left untouched. A
     * subclass can override this to clear more fields.
     */
    protected void unbind(T target) {
      target.logo_imageView = null;
      target.name_textView = null;
      target.question_imageView = null;
      target.message_textView = null;
      target.time = null;
      target.like_layout = null;
      target.likeCount_textView = null;
    }
  }
}
