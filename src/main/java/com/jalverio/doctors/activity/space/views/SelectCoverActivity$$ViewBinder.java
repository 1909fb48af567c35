/*
 * Binds SelectCoverActivity's annotated fields to the views in its layout and forwards clicks on
 * the delete icon and the upload frame to onViewClicked. bind looks up each id in source, casts
 * the view to the field's type and stores it on the target. The returned InnerUnbinder keeps the
 * two clickable views so it can detach their listeners. unbind may run at most once and nulls
 * every field bind set.
 */
package com.jalverio.doctors.activity.space.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverio.doctors.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectCoverActivity$$ViewBinder<T extends SelectCoverActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so it can collect the views whose listeners must be removed later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView uses the description string in its error when the id is missing; plain View
    // fields need no cast.
    view = finder.findRequiredView(source, R.id.m_status_view, "field 'mStatusView'");
    target.mStatusView = view;
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv'");
    target.mBackIv = (ImageView) finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_search_iv, "field 'mSearchIv'");
    target.mSearchIv = (ImageView) finder.castView(view, R.id.m_search_iv, "field 'mSearchIv'");
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv'");
    target.mRightTv = (TextView) finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv'");
    target.mRightIv = (ImageView) finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    view = finder.findRequiredView(source, R.id.m_right_to_iv, "field 'mRightToIv'");
    target.mRightToIv = (ImageView) finder.castView(view, R.id.m_right_to_iv, "field 'mRightToIv'");
    view = finder.findRequiredView(source, R.id.part_line, "field 'partLine'");
    target.partLine = view;
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = (LinearLayout) finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    view = finder.findRequiredView(source, R.id.tvUploadPhoto, "field 'tvUploadPhoto'");
    target.tvUploadPhoto = (TextView) finder.castView(view, R.id.tvUploadPhoto, "field 'tvUploadPhoto'");
    view = finder.findRequiredView(source, R.id.imgDelect, "field 'imgDelect' and method 'onViewClicked'");
    target.imgDelect = (ImageView) finder.castView(view, R.id.imgDelect, "field 'imgDelect'");
    // Kept on the unbinder so unbind can clear this listener after the target's field is nulled.
    unbinder.imgDelectView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, then passes the
    // view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vwSelectBg, "field 'vwSelectBg'");
    target.vwSelectBg = view;
    view = finder.findRequiredView(source, R.id.spdPhoto, "field 'spdPhoto'");
    target.spdPhoto = (SimpleDraweeView) finder.castView(view, R.id.spdPhoto, "field 'spdPhoto'");
    view = finder.findRequiredView(source, R.id.rclCovers, "field 'rclCovers'");
    target.rclCovers = (RecyclerView) finder.castView(view, R.id.rclCovers, "field 'rclCovers'");
    view = finder.findRequiredView(source, R.id.smtrfsh, "field 'smtrfsh'");
    target.smtrfsh = (SmartRefreshLayout) finder.castView(view, R.id.smtrfsh, "field 'smtrfsh'");
    view = finder.findRequiredView(source, R.id.flUpload, "field 'flUpload' and method 'onViewClicked'");
    target.flUpload = (FrameLayout) finder.castView(view, R.id.flUpload, "field 'flUpload'");
    unbinder.flUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnSure gets no listener here; the activity sets its own in onCreate.
    view = finder.findRequiredView(source, R.id.btnSure, "field 'btnSure'");
    target.btnSure = (Button) finder.castView(view, R.id.btnSure, "field 'btnSure'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind so a cleared binding can be detected.
   */
  protected static class InnerUnbinder<T extends SelectCoverActivity> implements Unbinder {
    private T target;

    View imgDelectView;

    View flUploadView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails fast because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors bind: each of the two click listeners is removed through the view kept on the
     * unbinder, not the target's field, before that field is nulled.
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
      target.tvUploadPhoto = null;
      imgDelectView.setOnClickListener(null);
      target.imgDelect = null;
      target.vwSelectBg = null;
      target.spdPhoto = null;
      target.rclCovers = null;
      target.smtrfsh = null;
      flUploadView.setOnClickListener(null);
      target.flUpload = null;
      target.btnSure = null;
    }
  }
}
