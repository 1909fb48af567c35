/*
 * Connects each annotated field of ZoneNewsDetailActivity to its view by id, failing if a required
 * view is absent, and wires the share and edit buttons to onViewClicked through debouncing click
 * listeners. bind returns an InnerUnbinder that keeps those two button views so it can later
 * remove their listeners and clear every bound field. Unbinding is allowed once; a second call
 * throws.
 */
package com.jalverio.doctors.activity.space.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class ZoneNewsDetailActivity$$ViewBinder<T extends ZoneNewsDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each button view can be stored in it as soon as its
    // listener is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView takes a description used in the error if the id is missing; castView
    // converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.m_status_view, "field 'mStatusView'");
    target.mStatusView = view;
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_search_iv, "field 'mSearchIv'");
    target.mSearchIv = finder.castView(view, R.id.m_search_iv, "field 'mSearchIv'");
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    view = finder.findRequiredView(source, R.id.m_right_to_iv, "field 'mRightToIv'");
    target.mRightToIv = finder.castView(view, R.id.m_right_to_iv, "field 'mRightToIv'");
    view = finder.findRequiredView(source, R.id.part_line, "field 'partLine'");
    target.partLine = view;
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    view = finder.findRequiredView(source, R.id.sdvCover, "field 'sdvCover'");
    target.sdvCover = finder.castView(view, R.id.sdvCover, "field 'sdvCover'");
    view = finder.findRequiredView(source, R.id.tvPicText, "field 'tvPicText'");
    target.tvPicText = finder.castView(view, R.id.tvPicText, "field 'tvPicText'");
    view = finder.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = view;
    // Kept so unbind can detach the listener even after the activity field has been cleared.
    unbinder.btnShareView = view;
    // DebouncingOnClickListener forwards to doClick, which passes the clicked view to
    // onViewClicked, where its id chooses share or edit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = view;
    unbinder.btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.llConnect, "field 'llConnect'");
    target.llConnect = finder.castView(view, R.id.llConnect, "field 'llConnect'");
    view = finder.findRequiredView(source, R.id.sclvContent, "field 'sclvContent'");
    target.sclvContent = finder.castView(view, R.id.sclvContent, "field 'sclvContent'");
    view = finder.findRequiredView(source, R.id.lsParticipation, "field 'lsParticipation'");
    target.lsParticipation = finder.castView(view, R.id.lsParticipation, "field 'lsParticipation'");
    view = finder.findRequiredView(source, R.id.sflParticipation, "field 'sflParticipation'");
    target.sflParticipation = finder.castView(view, R.id.sflParticipation, "field 'sflParticipation'");
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.tvParticipation, "field 'tvParticipation'");
    target.tvParticipation = finder.castView(view, R.id.tvParticipation, "field 'tvParticipation'");
    view = finder.findRequiredView(source, R.id.llPhotos, "field 'llPhotos'");
    target.llPhotos = finder.castView(view, R.id.llPhotos, "field 'llPhotos'");
    view = finder.findRequiredView(source, R.id.flParticipation, "field 'flParticipation'");
    target.flParticipation = finder.castView(view, R.id.flParticipation, "field 'flParticipation'");
    view = finder.findRequiredView(source, R.id.clNoPeople, "field 'flNoPeople'");
    target.flNoPeople = finder.castView(view, R.id.clNoPeople, "field 'flNoPeople'");
    return unbinder;
  }

  /**
   * Overridable factory; bind calls it to get the object that later undoes the bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the two views that carry listeners; unbind clears the target's fields and
   * the listeners.
   */
  protected static class InnerUnbinder<T extends ZoneNewsDetailActivity> implements Unbinder {
    private T target;

    View btnShareView;

    View btnEditView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null after the first unbind, so a repeated call fails
      // here instead of clearing fields again.
      if(target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the fields in the same order bind set them, removing each button's click listener
     * just before its field is cleared.
     */
    protected void unbind(T target) {
      target.mStatusView = null;
      target.mBackIv = null;
      target.mTitleTv = null;
      target.mSearchIv = null;
      target.mRightTv = null;
      target.mRightIv = null;
      target.mRightToIv = null;
      target.partLine = null;
      target.mBackgroudLl = null;
      target.sdvCover = null;
      target.tvPicText = null;
      btnShareView.setOnClickListener(null);
      target.btnShare = null;
      btnEditView.setOnClickListener(null);
      target.btnEdit = null;
      target.tvTitle = null;
      target.tvContent = null;
      target.llConnect = null;
      target.sclvContent = null;
      target.lsParticipation = null;
      target.sflParticipation = null;
      target.tvDetail = null;
      target.tvParticipation = null;
      target.llPhotos = null;
      target.flParticipation = null;
      target.flNoPeople = null;
    }
  }
}
