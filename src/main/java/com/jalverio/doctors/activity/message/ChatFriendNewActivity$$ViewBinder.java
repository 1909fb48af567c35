/*
 * Binds ChatFriendNewActivity's view fields to layout ids and routes clicks on seven views to
 * onViewClicked, returning an unbinder that later detaches them. bind looks up each id in source,
 * casts the view into the target's field, and for clickable views installs a
 * DebouncingOnClickListener and keeps the view on InnerUnbinder; unbind reverses this by removing
 * those listeners and nulling the fields, and may run only once.
 */
package com.jalverio.doctors.activity.message;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

/**
 * The type parameter lets subclasses of the activity reuse the same bindings.
 */
public class ChatFriendNewActivity$$ViewBinder<T extends ChatFriendNewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored on it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, and
    // castView checks the view's type, so a mismatched layout surfaces here at bind time rather
    // than later.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // Views with a click binding are also stored on the unbinder, since their listeners must be
    // cleared later.
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = (ImageView) finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    unbinder.mRightIvView = view;
    // Every click goes to the same onViewClicked, which tells views apart by id; the debouncing
    // listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_iv, "field 'voiceIv' and method 'onViewClicked'");
    target.voiceIv = (ImageView) finder.castView(view, R.id.voice_iv, "field 'voiceIv'");
    unbinder.voiceIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_tv, "field 'voiceTv'");
    target.voiceTv = (TextView) finder.castView(view, R.id.voice_tv, "field 'voiceTv'");
    view = finder.findRequiredView(source, R.id.m_message_et, "field 'mMessageEt' and method 'onViewClicked'");
    target.mMessageEt = (EditText) finder.castView(view, R.id.m_message_et, "field 'mMessageEt'");
    unbinder.mMessageEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.expression_iv, "field 'expressionIv' and method 'onViewClicked'");
    target.expressionIv = (ImageView) finder.castView(view, R.id.expression_iv, "field 'expressionIv'");
    unbinder.expressionIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_iv, "field 'photoIv' and method 'onViewClicked'");
    target.photoIv = (ImageView) finder.castView(view, R.id.photo_iv, "field 'photoIv'");
    unbinder.photoIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_tv, "field 'sendTv' and method 'onViewClicked'");
    target.sendTv = (TextView) finder.castView(view, R.id.send_tv, "field 'sendTv'");
    unbinder.sendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_viewPage, "field 'imgViewpager'");
    target.imgViewpager = (ViewPager) finder.castView(view, R.id.img_viewPage, "field 'imgViewpager'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.voice_ll, "field 'voiceLL'");
    target.voiceLL = (LinearLayout) finder.castView(view, R.id.voice_ll, "field 'voiceLL'");
    view = finder.findRequiredView(source, R.id.send_voice, "field 'sendVoiceAnim'");
    target.sendVoiceAnim = (ImageView) finder.castView(view, R.id.send_voice, "field 'sendVoiceAnim'");
    view = finder.findRequiredView(source, R.id.send_voice_cancel, "field 'sendVoiceCancel'");
    target.sendVoiceCancel = (ImageView) finder.castView(view, R.id.send_voice_cancel, "field 'sendVoiceCancel'");
    view = finder.findRequiredView(source, R.id.send_voice_mic, "field 'sendVoiceMic'");
    target.sendVoiceMic = (ImageView) finder.castView(view, R.id.send_voice_mic, "field 'sendVoiceMic'");
    view = finder.findRequiredView(source, R.id.voice_show_text, "field 'voiceShowText'");
    target.voiceShowText = (TextView) finder.castView(view, R.id.voice_show_text, "field 'voiceShowText'");
    view = finder.findRequiredView(source, R.id.point_1, "field 'point1'");
    target.point1 = (ImageView) finder.castView(view, R.id.point_1, "field 'point1'");
    view = finder.findRequiredView(source, R.id.point_2, "field 'point2'");
    target.point2 = (ImageView) finder.castView(view, R.id.point_2, "field 'point2'");
    view = finder.findRequiredView(source, R.id.point_3, "field 'point3'");
    target.point3 = (ImageView) finder.castView(view, R.id.point_3, "field 'point3'");
    view = finder.findRequiredView(source, R.id.img_show, "field 'imgShow'");
    target.imgShow = (LinearLayout) finder.castView(view, R.id.img_show, "field 'imgShow'");
    // The back button has only a method binding and no field, so only its view is kept.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.mBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook for supplying a different unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChatFriendNewActivity> implements Unbinder {
    /**
     * Set to null after unbinding; a null target marks the bindings as already released.
     */
    private T target;

    /**
     * Clickable views are kept here so unbind can remove their listeners after the target's fields
     * are nulled.
     */
    View mRightIvView;

    View voiceIvView;

    View mMessageEtView;

    View expressionIvView;

    View photoIvView;

    View sendTvView;

    View mBackIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of repeating the work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views and fields set to null; views without click
     * bindings only need their fields cleared.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      mRightIvView.setOnClickListener(null);
      target.mRightIv = null;
      voiceIvView.setOnClickListener(null);
      target.voiceIv = null;
      target.voiceTv = null;
      mMessageEtView.setOnClickListener(null);
      target.mMessageEt = null;
      expressionIvView.setOnClickListener(null);
      target.expressionIv = null;
      photoIvView.setOnClickListener(null);
      target.photoIv = null;
      sendTvView.setOnClickListener(null);
      target.sendTv = null;
      target.imgViewpager = null;
      target.recyclerView = null;
      target.refreshLayout = null;
      target.voiceLL = null;
      target.sendVoiceAnim = null;
      target.sendVoiceCancel = null;
      target.sendVoiceMic = null;
      target.voiceShowText = null;
      target.point1 = null;
      target.point2 = null;
      target.point3 = null;
      target.imgShow = null;
      mBackIvView.setOnClickListener(null);
    }
  }
}
