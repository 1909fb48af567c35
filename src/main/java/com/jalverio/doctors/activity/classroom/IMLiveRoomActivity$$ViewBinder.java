/*
 * Binds the activity's annotated fields to their views by id and routes clicks on back, the
 * message input and send to onViewClicked. bind() looks up each required view, casts it into the
 * target field and keeps the three clickable views in an InnerUnbinder. unbind() clears those
 * listeners and nulls the fields, and it can run only once.
 */
package com.jalverio.doctors.activity.classroom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

/**
 * Each bound field and click method must have a matching view in the layout; findRequiredView
 * fails the bind if one is missing.
 */
public class IMLiveRoomActivity$$ViewBinder<T extends com.jalverio.doctors.activity.classroom.IMLiveRoomActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before the lookups so the clickable views can be recorded on it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // The description names both the field and the method so a missing view is reported with both
    // uses.
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    unbinder.backIvView = view;
    // DebouncingOnClickListener drops a click that closely follows another, which limits repeated
    // onViewClicked calls from one tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.speaker_textView, "field 'speaker_textView'");
    target.speaker_textView = finder.castView(view, R.id.speaker_textView, "field 'speaker_textView'");
    view = finder.findRequiredView(source, R.id.logo_imageView, "field 'logo_imageView'");
    target.logo_imageView = finder.castView(view, R.id.logo_imageView, "field 'logo_imageView'");
    view = finder.findRequiredView(source, R.id.seriesName_textView, "field 'seriesName_textView'");
    target.seriesName_textView = finder.castView(view, R.id.seriesName_textView, "field 'seriesName_textView'");
    view = finder.findRequiredView(source, R.id.time_textView, "field 'time_textView'");
    target.time_textView = finder.castView(view, R.id.time_textView, "field 'time_textView'");
    view = finder.findRequiredView(source, R.id.countdown, "field 'countdownView'");
    target.countdownView = finder.castView(view, R.id.countdown, "field 'countdownView'");
    view = finder.findRequiredView(source, R.id.endTime_textView, "field 'endTime_textView'");
    target.endTime_textView = finder.castView(view, R.id.endTime_textView, "field 'endTime_textView'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.message_editTview, "field 'mMessageEt' and method 'onViewClicked'");
    target.mMessageEt = finder.castView(view, R.id.message_editTview, "field 'mMessageEt'");
    unbinder.messageEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_list, "field 'messageList'");
    target.messageList = finder.castView(view, R.id.message_list, "field 'messageList'");
    view = finder.findRequiredView(source, R.id.display_imageView, "field 'display_imageView'");
    target.display_imageView = finder.castView(view, R.id.display_imageView, "field 'display_imageView'");
    view = finder.findRequiredView(source, R.id.show_live, "field 'showLive'");
    target.showLive = finder.castView(view, R.id.show_live, "field 'showLive'");
    view = finder.findRequiredView(source, R.id.show, "field 'show'");
    target.show = finder.castView(view, R.id.show, "field 'show'");
    view = finder.findRequiredView(source, R.id.voice_iv, "field 'voiceIv'");
    target.voiceIv = finder.castView(view, R.id.voice_iv, "field 'voiceIv'");
    // The send button has no field and is bound only for its click handler.
    view = finder.findRequiredView(source, R.id.send_imageView, "method 'onViewClicked'");
    unbinder.sendImageView = view;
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

  /**
   * Holds the target and the three views that got listeners, so unbind can detach them.
   */
  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.classroom.IMLiveRoomActivity> implements Unbinder {
    private T target;

    View backIvView;

    View messageEditView;

    View sendImageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first call makes a second unbind fail instead of clearing fields
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches click listeners before nulling fields, so no handler can run against a target whose
     * views are gone.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;

      backIvView.setOnClickListener(null);
      target.mBackIv = null;

      target.speaker_textView = null;

      target.logo_imageView = null;

      target.seriesName_textView = null;

      target.time_textView = null;

      target.countdownView = null;

      target.endTime_textView = null;

      target.checkBox = null;

      messageEditView.setOnClickListener(null);
      target.mMessageEt = null;

      target.messageList = null;

      target.display_imageView = null;

      target.showLive = null;

      target.show = null;

      target.voiceIv = null;

      sendImageView.setOnClickListener(null);
    }
  }
}
