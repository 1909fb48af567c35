/*
 * Fills the seven view fields of an InterlocutionAdapter.ViewHolder from a source object through a
 * Finder, and returns an Unbinder that clears them again. Each view is looked up by resource id as
 * a required view and cast to the field's declared type. The InnerUnbinder returned by
 * createUnbinder keeps the holder until its one allowed unbind call.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class InterlocutionAdapter$ViewHolder$$ViewBinder<T extends InterlocutionAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that it wraps the same target whose fields are filled
    // below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error that findRequiredView reports when the
    // id is missing.
    view = finder.findRequiredView(source, R.id.tv_openCount, "field 'tv_openCount'");
    target.tv_openCount = finder.castView(view, R.id.tv_openCount, "field 'tv_openCount'");
    view = finder.findRequiredView(source, R.id.tv_answerCount, "field 'tv_answerCount'");
    target.tv_answerCount = finder.castView(view, R.id.tv_answerCount, "field 'tv_answerCount'");
    view = finder.findRequiredView(source, R.id.tv_topic, "field 'tv_topic'");
    target.tv_topic = finder.castView(view, R.id.tv_topic, "field 'tv_topic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_yd, "field 'tv_yd'");
    target.tv_yd = finder.castView(view, R.id.tv_yd, "field 'tv_yd'");
    view = finder.findRequiredView(source, R.id.img_Head, "field 'img_Head'");
    target.img_Head = finder.castView(view, R.id.img_Head, "field 'img_Head'");
    view = finder.findRequiredView(source, R.id.tv_Price, "field 'tv_Price'");
    target.tv_Price = finder.castView(view, R.id.tv_Price, "field 'tv_Price'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    // A subclass can override this to return its own InnerUnbinder subclass that clears extra
    // fields.
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends InterlocutionAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the holder's references are set to null; the views themselves are not changed.
     */
    protected void unbind(T target) {
      target.tv_openCount = null;
      target.tv_answerCount = null;
      target.tv_topic = null;
      target.tv_name = null;
      target.tv_yd = null;
      target.img_Head = null;
      target.tv_Price = null;
    }
  }
}
