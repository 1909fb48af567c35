/*
 * Binds six view fields of HasRecommendAdapter.ViewHolder by resource id in a source and returns
 * an Unbinder that nulls them again. bind uses required lookups, so each of the six ids must be
 * present in the source. The unbinder keeps the target until its first unbind, and a second call
 * throws IllegalStateException.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class HasRecommendAdapter$ViewHolder$$ViewBinder<T extends HasRecommendAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_track_tv, "field 'mTrackTv'");
    target.mTrackTv = finder.castView(view, R.id.m_track_tv, "field 'mTrackTv'");
    view = finder.findRequiredView(source, R.id.m_share_tv, "field 'mShareTv'");
    target.mShareTv = finder.castView(view, R.id.m_share_tv, "field 'mShareTv'");
    return unbinder;
  }

  /**
   * Protected factory: a subclass can return its own InnerUnbinder, for example one that also
   * clears extra fields by overriding unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HasRecommendAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so the single-use check cannot be bypassed; subclasses extend the clearing
     * step through unbind(T) instead.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each field that bind assigned, in the same order.
     */
    protected void unbind(T target) {
      target.mPicIv = null;
      target.mTitleTv = null;
      target.mPriceTv = null;
      target.mTimeTv = null;
      target.mTrackTv = null;
      target.mShareTv = null;
    }
  }
}
