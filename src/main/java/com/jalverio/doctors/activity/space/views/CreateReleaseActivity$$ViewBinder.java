/*
 * Binds each view of CreateReleaseActivity to its field and wires the click handlers. Each id is
 * looked up as a required view and cast to the field's type. btnNext, imgAnnouncement and
 * imgSignUp all call onViewClicked, which dispatches on the view id, while btnDrafts and btnCreate
 * have their own handlers. The returned InnerUnbinder keeps those five clickable views, so
 * unbinding can remove their listeners and null every field exactly once.
 */
package com.jalverio.doctors.activity.space.views;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverio.doctors.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CreateReleaseActivity$$ViewBinder<T extends CreateReleaseActivity> implements ViewBinder<T> {
  /**
   * Works in layout-id order: findRequiredView fetches the view, and castView converts it to the
   * field type. The description string names the field and method that need it, so a missing or
   * mismatched view can be reported by name.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // View-typed fields are assigned directly because no cast is needed.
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
    view = finder.findRequiredView(source, R.id.vwLeft, "field 'vwLeft'");
    target.vwLeft = view;
    view = finder.findRequiredView(source, R.id.gdlBtm, "field 'gdlBtm'");
    target.gdlBtm = view;
    view = finder.findRequiredView(source, R.id.vwBgAnnouncement, "field 'vwBgAnnouncement'");
    target.vwBgAnnouncement = view;
    view = finder.findRequiredView(source, R.id.imgAnnouncement, "field 'imgAnnouncement' and method 'onViewClicked'");
    target.imgAnnouncement = finder.castView(view, R.id.imgAnnouncement, "field 'imgAnnouncement'");
    // The raw view is kept on the unbinder so unbind can clear this listener after the field has
    // been nulled.
    unbinder.imgAnnouncementView = view;
    // DebouncingOnClickListener passes clicks through doClick so rapid repeat taps are dropped.
    // The clicked view is forwarded so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vwMid, "field 'vwMid'");
    target.vwMid = view;
    view = finder.findRequiredView(source, R.id.vwBgSignUp, "field 'vwBgSignUp'");
    target.vwBgSignUp = view;
    view = finder.findRequiredView(source, R.id.imgSignUp, "field 'imgSignUp' and method 'onViewClicked'");
    target.imgSignUp = finder.castView(view, R.id.imgSignUp, "field 'imgSignUp'");
    unbinder.imgSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vwRight, "field 'vwRight'");
    target.vwRight = view;
    // Button field: it shares onViewClicked with the two type images, so its click listener is
    // wired the same way and its view is kept for unbinding.
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    unbinder.btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clSelect, "field 'clSelect'");
    target.clSelect = finder.castView(view, R.id.clSelect, "field 'clSelect'");
    view = finder.findRequiredView(source, R.id.spdPhoto, "field 'spdPhoto'");
    target.spdPhoto = finder.castView(view, R.id.spdPhoto, "field 'spdPhoto'");
    view = finder.findRequiredView(source, R.id.tvSelectPhoto, "field 'tvSelectPhoto'");
    target.tvSelectPhoto = finder.castView(view, R.id.tvSelectPhoto, "field 'tvSelectPhoto'");
    view = finder.findRequiredView(source, R.id.edTitle, "field 'edTitle'");
    target.edTitle = finder.castView(view, R.id.edTitle, "field 'edTitle'");
    view = finder.findRequiredView(source, R.id.rclvPhotos, "field 'rclvPhotos'");
    target.rclvPhotos = finder.castView(view, R.id.rclvPhotos, "field 'rclvPhotos'");
    view = finder.findRequiredView(source, R.id.sclvContent, "field 'sclvContent'");
    target.sclvContent = finder.castView(view, R.id.sclvContent, "field 'sclvContent'");
    view = finder.findRequiredView(source, R.id.clContent, "field 'clContent'");
    target.clContent = finder.castView(view, R.id.clContent, "field 'clContent'");
    view = finder.findRequiredView(source, R.id.edtPicText, "field 'edtPicText'");
    target.edtPicText = finder.castView(view, R.id.edtPicText, "field 'edtPicText'");
    // The draft and publish buttons call separate handlers, which set status "1" or "2" before
    // submitting.
    view = finder.findRequiredView(source, R.id.btnDrafts, "field 'btnDrafts' and method 'onbtnDraftsClick'");
    target.btnDrafts = finder.castView(view, R.id.btnDrafts, "field 'btnDrafts'");
    unbinder.btnDraftsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onbtnDraftsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnCreate, "field 'btnCreate' and method 'onbtnCreateClick'");
    target.btnCreate = finder.castView(view, R.id.btnCreate, "field 'btnCreate'");
    unbinder.btnCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onbtnCreateClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.edtContent, "field 'edtContent'");
    target.edtContent = finder.castView(view, R.id.edtContent, "field 'edtContent'");
    view = finder.findRequiredView(source, R.id.edtLimit, "field 'edtLimit'");
    target.edtLimit = finder.castView(view, R.id.edtLimit, "field 'edtLimit'");
    view = finder.findRequiredView(source, R.id.flLimit, "field 'flLimit'");
    target.flLimit = finder.castView(view, R.id.flLimit, "field 'flLimit'");
    view = finder.findRequiredView(source, R.id.tflActivitys, "field 'tflActivitys'");
    target.tflActivitys = finder.castView(view, R.id.tflActivitys, "field 'tflActivitys'");
    view = finder.findRequiredView(source, R.id.llActivityItem, "field 'llActivityItem'");
    target.llActivityItem = finder.castView(view, R.id.llActivityItem, "field 'llActivityItem'");
    // The caller keeps this unbinder; calling unbind on it releases the views and listeners when
    // the screen is torn down.
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can supply an unbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the five clickable views until unbind, after which the target reference
   * is dropped.
   */
  protected static class InnerUnbinder<T extends CreateReleaseActivity> implements Unbinder {
    private T target;

    /**
     * Each view with a listener is kept separately because the matching target field is nulled
     * during unbind.
     */
    View imgAnnouncementView;

    View imgSignUpView;

    View btnNextView;

    View btnDraftsView;

    View btnCreateView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second unbind throws, because target has already been set to null after the first call.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears listeners before nulling the matching fields, using the views kept here, so no click
     * can reach the activity after unbinding.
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
      target.vwLeft = null;
      target.gdlBtm = null;
      target.vwBgAnnouncement = null;
      imgAnnouncementView.setOnClickListener(null);
      target.imgAnnouncement = null;
      target.vwMid = null;
      target.vwBgSignUp = null;
      imgSignUpView.setOnClickListener(null);
      target.imgSignUp = null;
      target.vwRight = null;
      btnNextView.setOnClickListener(null);
      target.btnNext = null;
      target.clSelect = null;
      target.spdPhoto = null;
      target.tvSelectPhoto = null;
      target.edTitle = null;
      target.rclvPhotos = null;
      target.sclvContent = null;
      target.clContent = null;
      target.edtPicText = null;
      btnDraftsView.setOnClickListener(null);
      target.btnDrafts = null;
      btnCreateView.setOnClickListener(null);
      target.btnCreate = null;
      target.llRoot = null;
      target.edtContent = null;
      target.edtLimit = null;
      target.flLimit = null;
      target.tflActivitys = null;
      target.llActivityItem = null;
    }
  }
}
