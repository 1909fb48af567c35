/*
 * Binds the six views of a goods row to a RemindAdapter holder and clears them on unbind. bind
 * finds each view by id with a required lookup, casts it to the field's declared type and stores
 * it. The returned unbinder keeps the holder; unbind nulls every field once and throws
 * IllegalStateException if called again.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class RemindAdapter$ViewHolder$$ViewBinder<T extends RemindAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Field names do not match the ids: the image at m_head_iv goes to mArrowIv, m_name_tv goes to
    // mNextTv and the price ids go to the price fields. A rename must change both the id and the
    // label string.
    view = finder.findRequiredView(source, R.id.m_head_iv, "field 'mArrowIv'");
    target.mArrowIv = finder.castView(view, R.id.m_head_iv, "field 'mArrowIv'");
    view = finder.findRequiredView(source, R.id.m_name_tv, "field 'mNextTv'");
    target.mNextTv = finder.castView(view, R.id.m_name_tv, "field 'mNextTv'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceNextTv'");
    target.mPriceNextTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceNextTv'");
    view = finder.findRequiredView(source, R.id.m_content_tv, "field 'mNextRemindTv'");
    target.mNextRemindTv = finder.castView(view, R.id.m_content_tv, "field 'mNextRemindTv'");
    view = finder.findRequiredView(source, R.id.m_goods_request, "field 'mPriceRequestTv'");
    target.mPriceRequestTv = finder.castView(view, R.id.m_goods_request, "field 'mPriceRequestTv'");
    view = finder.findRequiredView(source, R.id.m_goods_procuremen, "field 'mPriceProcuremenTv'");
    target.mPriceProcuremenTv = finder.castView(view, R.id.m_goods_procuremen, "field 'mPriceProcuremenTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RemindAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, which is how a repeat call is detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mArrowIv = null;
      target.mNextTv = null;
      target.mPriceNextTv = null;
      target.mNextRemindTv = null;
      target.mPriceRequestTv = null;
      target.mPriceProcuremenTv = null;
    }
  }
}
