/*
 * Connects ChatListNewActivity's fields and click handler to its layout. bind finds each required
 * view by id, casts it, stores it in the matching field, and gives clickable views a debouncing
 * listener that forwards to onViewClicked. It returns an InnerUnbinder that keeps the clickable
 * views, so unbind can later detach their listeners and null every field. The views must exist
 * when bind runs, and the binding can be cleared only once.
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
 * The type bound lets the same binder fill a subclass of the activity.
 */
public class ChatListNewActivity$$ViewBinder<T extends ChatListNewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as that
    // view is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field or method the view is for, which the lookup reports
    // when a required view is missing.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = (ImageView) finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    // Kept on the unbinder because unbind needs the view to remove its listener, even after the
    // field itself is nulled.
    unbinder.mRightIvView = view;
    // The debouncing listener drops clicks arriving in quick succession, then passes the view on,
    // so onViewClicked can switch on its id.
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
    // voiceTv gets no click listener here; its touch listener is set by the activity.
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
    // The back button has no field, only a click handler, so the unbinder is the only holder of
    // its view.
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
   * Factory for the unbinder, kept protected so a subclass binder can supply its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views until unbind; the views stay referenced here
   * independent of the target's fields.
   */
  protected static class InnerUnbinder<T extends ChatListNewActivity> implements Unbinder {
    private T target;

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
      // A second unbind throws, since target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and clears the click listeners of the kept views; the back button
     * only loses its listener since it has no field.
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
