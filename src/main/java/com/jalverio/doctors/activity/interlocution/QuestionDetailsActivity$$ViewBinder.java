/*
 * Binds QuestionDetailsActivity's fields to the views of its layout and routes the back and share
 * clicks to onViewClicked. bind looks up each id in source, where findRequiredView fails if the
 * view is missing, then casts the view and stores it in the target field. For the two clickable
 * ids it also installs a DebouncingOnClickListener that calls target.onViewClicked with the
 * clicked view. The InnerUnbinder keeps the target and both clickable views, because the back
 * arrow has no field on the activity and its listener could not otherwise be removed later. unbind
 * clears the listeners and nulls the fields, and it can run only once.
 */
package com.jalverio.doctors.activity.interlocution;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.personal.baseutils.widget.ListViewForScrollView;

public class QuestionDetailsActivity$$ViewBinder<T extends QuestionDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // A single lookup serves both the mRightIv field and the click binding, and the description
    // string names both in any error.
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    // Stored on the unbinder so that unbind can detach this listener after the target's field has
    // been nulled.
    unbinder.rightIvView = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
    // double tap leads to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.m_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.m_content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.m_pic_gv, "field 'mPicGv'");
    target.mPicGv = finder.castView(view, R.id.m_pic_gv, "field 'mPicGv'");
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_opencount_tv, "field 'mOpencountTv'");
    target.mOpencountTv = finder.castView(view, R.id.m_opencount_tv, "field 'mOpencountTv'");
    view = finder.findRequiredView(source, R.id.m_appoint_tv, "field 'mAppointTv'");
    target.mAppointTv = finder.castView(view, R.id.m_appoint_tv, "field 'mAppointTv'");
    view = finder.findRequiredView(source, R.id.m_answer_lv, "field 'mAnswerLv'");
    target.mAnswerLv = finder.castView(view, R.id.m_answer_lv, "field 'mAnswerLv'");
    view = finder.findRequiredView(source, R.id.no_view, "field 'noView'");
    target.noView = finder.castView(view, R.id.no_view, "field 'noView'");
    // The back arrow has a click method but no field, so its view is kept only on the unbinder.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends QuestionDetailsActivity> implements Unbinder {
    private T target;

    View rightIvView;

    /**
     * The only reference to the back arrow after binding, since the activity declares no field for
     * it.
     */
    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is null after the first unbind, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      // The listener is cleared through the stored view rather than target.mRightIv, which is
      // nulled on the next line.
      rightIvView.setOnClickListener(null);
      target.mRightIv = null;
      target.mPicIv = null;
      target.mNameTv = null;
      target.mPriceTv = null;
      target.mContentTv = null;
      target.mPicGv = null;
      target.mTimeTv = null;
      target.mOpencountTv = null;
      target.mAppointTv = null;
      target.mAnswerLv = null;
      target.noView = null;

      // The back arrow's listener is removed last; its view is reachable only through backIvView.
      backIvView.setOnClickListener(null);
    }
  }
}
