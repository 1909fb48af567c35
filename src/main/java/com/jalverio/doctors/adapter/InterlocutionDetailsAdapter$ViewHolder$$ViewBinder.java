/*
 * Connects each view field of InterlocutionDetailsAdapter.ViewHolder to the view with the matching
 * id under a source, and returns an Unbinder that clears those fields later. bind looks up all
 * fourteen ids through the Finder, casts each view to its field's type and stores it on the
 * target. InnerUnbinder keeps the target and nulls the same fourteen fields the one time unbind is
 * called.
 */
package com.jalverio.doctors.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class InterlocutionDetailsAdapter$ViewHolder$$ViewBinder<T extends InterlocutionDetailsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup but only returned once every field is set, so a
    // failed lookup leaves the caller with no unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView fail with an error that quotes the description string,
    // and castView does the same when the view does not fit the field's type, so the layout must
    // hold every one of these ids.
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.m_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.m_company_tv, "field 'mCompanyTv'");
    target.mCompanyTv = finder.castView(view, R.id.m_company_tv, "field 'mCompanyTv'");
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_prepare_rl, "field 'mPrepareRl'");
    target.mPrepareRl = finder.castView(view, R.id.m_prepare_rl, "field 'mPrepareRl'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.m_play_status_tv, "field 'mPlayStatusTv'");
    target.mPlayStatusTv = finder.castView(view, R.id.m_play_status_tv, "field 'mPlayStatusTv'");
    view = finder.findRequiredView(source, R.id.m_play_rl, "field 'mPlayRl'");
    target.mPlayRl = finder.castView(view, R.id.m_play_rl, "field 'mPlayRl'");
    view = finder.findRequiredView(source, R.id.m_media_tv, "field 'mMediaTv'");
    target.mMediaTv = finder.castView(view, R.id.m_media_tv, "field 'mMediaTv'");
    view = finder.findRequiredView(source, R.id.m_status_tv, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.m_status_tv, "field 'mStatusTv'");
    view = finder.findRequiredView(source, R.id.m_reply_count_tv, "field 'mReplyCountTv'");
    target.mReplyCountTv = finder.castView(view, R.id.m_reply_count_tv, "field 'mReplyCountTv'");
    view = finder.findRequiredView(source, R.id.m_reply_ll, "field 'mReplyLl'");
    target.mReplyLl = finder.castView(view, R.id.m_reply_ll, "field 'mReplyLl'");
    view = finder.findRequiredView(source, R.id.m_thumbs_count_tv, "field 'mThumbsCountTv'");
    target.mThumbsCountTv = finder.castView(view, R.id.m_thumbs_count_tv, "field 'mThumbsCountTv'");
    view = finder.findRequiredView(source, R.id.m_thumbs_ll, "field 'mThumbsLl'");
    target.mThumbsLl = finder.castView(view, R.id.m_thumbs_ll, "field 'mThumbsLl'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder, for example one that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InterlocutionDetailsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the fields are nulled makes any second unbind call throw instead of
      // running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind sets; when a view is added to or removed from bind, this
     * list must change with it.
     */
    protected void unbind(T target) {
      target.mPicIv = null;
      target.mNameTv = null;
      target.mCompanyTv = null;
      target.mTimeTv = null;
      target.mPrepareRl = null;
      target.progressBar = null;
      target.mPlayStatusTv = null;
      target.mPlayRl = null;
      target.mMediaTv = null;
      target.mStatusTv = null;
      target.mReplyCountTv = null;
      target.mReplyLl = null;
      target.mThumbsCountTv = null;
      target.mThumbsLl = null;
    }
  }
}
