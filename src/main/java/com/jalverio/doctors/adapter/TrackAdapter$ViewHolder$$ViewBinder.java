/*
 * Binds the five views of a TrackAdapter row holder from a source view by id and clears them again
 * on unbind. bind looks up each required view through the Finder and casts it to the field's type
 * where that type is narrower than View. It hands back an InnerUnbinder holding the target, and
 * calling unbind on that object nulls the same five fields.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class TrackAdapter$ViewHolder$$ViewBinder<T extends TrackAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field if the id is absent from the source,
    // so a row layout missing any of these ids stops binding here.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_infos_tv, "field 'mInfosTv'");
    target.mInfosTv = finder.castView(view, R.id.m_infos_tv, "field 'mInfosTv'");
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TrackAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // unbind works only once, because the target reference is dropped after the first call and
      // any later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.line1 = null;
      target.line2 = null;
      target.mPicIv = null;
      target.mInfosTv = null;
      target.mTimeTv = null;
    }
  }
}
