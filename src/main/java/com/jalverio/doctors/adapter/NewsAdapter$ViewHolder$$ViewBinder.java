/*
 * Fills the six views of a NewsAdapter row holder from a source view: each id is looked up as
 * required, cast to the field's type and assigned. The returned unbinder keeps the holder and, on
 * its single allowed unbind, sets those six fields back to null.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class NewsAdapter$ViewHolder$$ViewBinder<T extends NewsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so the returned unbinder refers to this exact holder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks the id, and castView
    // does the same when the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_tip_tv, "field 'mTipTv'");
    target.mTipTv = finder.castView(view, R.id.m_tip_tv, "field 'mTipTv'");
    view = finder.findRequiredView(source, R.id.m_read_tv, "field 'mReadTv'");
    target.mReadTv = finder.castView(view, R.id.m_read_tv, "field 'mReadTv'");
    view = finder.findRequiredView(source, R.id.m_goods_tv, "field 'mGoodsTv'");
    target.mGoodsTv = finder.castView(view, R.id.m_goods_tv, "field 'mGoodsTv'");
    view = finder.findRequiredView(source, R.id.m_share_tv, "field 'mShareTv'");
    target.mShareTv = finder.castView(view, R.id.m_share_tv, "field 'mShareTv'");
    return unbinder;
  }

  /**
   * Overridable hook for a subclass that needs its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends NewsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works once: after the first call target is null and any further call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors the assignments in bind field for field.
     */
    protected void unbind(T target) {
      target.mPicIv = null;
      target.mTitleTv = null;
      target.mTipTv = null;
      target.mReadTv = null;
      target.mGoodsTv = null;
      target.mShareTv = null;
    }
  }
}
