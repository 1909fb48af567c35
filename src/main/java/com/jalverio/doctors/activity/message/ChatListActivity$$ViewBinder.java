/*
 * Connects ChatListActivity's annotated fields and its click handler to the layout. bind() looks
 * up each view by id, casts it into the matching field, and gives every clickable view a
 * debouncing listener that calls onViewClicked. The clickable views are kept on the returned
 * InnerUnbinder, whose unbind() removes those listeners and nulls the fields, and it may be called
 * only once.
 */
package com.jalverio.doctors.activity.message;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class ChatListActivity$$ViewBinder<T extends com.jalverio.doctors.activity.message.ChatListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the field, when the id is absent from the layout, so every
    // id bound here must exist in the activity's content view.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    // Kept so unbind can detach this view's listener later.
    unbinder.rightIvView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself after
    // handling one, which limits rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_iv, "field 'voiceIv' and method 'onViewClicked'");
    target.voiceIv = finder.castView(view, R.id.voice_iv, "field 'voiceIv'");
    unbinder.voiceIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_tv, "field 'voiceTv'");
    target.voiceTv = finder.castView(view, R.id.voice_tv, "field 'voiceTv'");
    view = finder.findRequiredView(source, R.id.m_message_et, "field 'mMessageEt' and method 'onViewClicked'");
    target.mMessageEt = finder.castView(view, R.id.m_message_et, "field 'mMessageEt'");
    unbinder.messageEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.expression_iv, "field 'expressionIv' and method 'onViewClicked'");
    target.expressionIv = finder.castView(view, R.id.expression_iv, "field 'expressionIv'");
    unbinder.expressionIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_iv, "field 'photoIv' and method 'onViewClicked'");
    target.photoIv = finder.castView(view, R.id.photo_iv, "field 'photoIv'");
    unbinder.photoIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.send_tv, "field 'sendTv' and method 'onViewClicked'");
    target.sendTv = finder.castView(view, R.id.send_tv, "field 'sendTv'");
    unbinder.sendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.img_viewPage, "field 'imgViewpager'");
    target.imgViewpager = finder.castView(view, R.id.img_viewPage, "field 'imgViewpager'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The back button is bound for its click only and has no field, so only the view itself is
    // kept for unbind.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook that supplies the unbinder used by bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and each clickable view so the bindings can be cleared later.
   */
  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.message.ChatListActivity> implements Unbinder {
    private T target;

    View rightIvView;

    View voiceIvView;

    View messageEtView;

    View expressionIvView;

    View photoIvView;

    View sendTvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each click listener and nulls each bound field in the order they were bound; the back
     * button has only its listener removed.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      rightIvView.setOnClickListener(null);
      target.mRightIv = null;
      voiceIvView.setOnClickListener(null);
      target.voiceIv = null;
      target.voiceTv = null;
      messageEtView.setOnClickListener(null);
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
      backIvView.setOnClickListener(null);

    }
  }
}
