/*
 * Connects ChatFriendActivity's annotated fields to views found in the source and sends every
 * clickable view's click to onViewClicked. bind fills the fields in one pass and stores each view
 * that got a listener in an InnerUnbinder. That unbinder later removes those listeners and nulls
 * the fields, and it can be used only once per binding.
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

public class ChatFriendActivity$$ViewBinder<T extends ChatFriendActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView reports a missing id using the given description, and castView assigns the
    // view at the field's type.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    unbinder.mRightIvView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_iv, "field 'voiceIv' and method 'onViewClicked'");
    target.voiceIv = finder.castView(view, R.id.voice_iv, "field 'voiceIv'");
    unbinder.voiceIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_tv, "field 'voiceTv'");
    target.voiceTv = finder.castView(view, R.id.voice_tv, "field 'voiceTv'");
    view = finder.findRequiredView(source, R.id.m_message_et, "field 'mMessageEt' and method 'onViewClicked'");
    target.mMessageEt = finder.castView(view, R.id.m_message_et, "field 'mMessageEt'");
    unbinder.mMessageEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.expression_iv, "field 'expressionIv' and method 'onViewClicked'");
    target.expressionIv = finder.castView(view, R.id.expression_iv, "field 'expressionIv'");
    unbinder.expressionIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_iv, "field 'photoIv' and method 'onViewClicked'");
    target.photoIv = finder.castView(view, R.id.photo_iv, "field 'photoIv'");
    unbinder.photoIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_tv, "field 'sendTv' and method 'onViewClicked'");
    target.sendTv = finder.castView(view, R.id.send_tv, "field 'sendTv'");
    unbinder.sendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_viewPage, "field 'imgViewpager'");
    target.imgViewpager = finder.castView(view, R.id.img_viewPage, "field 'imgViewpager'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The back button has no field. Only its view is kept, so unbind can remove its listener.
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and each view that received a listener, so unbind clears exactly those.
   */
  protected static class InnerUnbinder<T extends ChatFriendActivity> implements Unbinder {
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
      // A second call throws because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each stored listener and nulls every field that bind set. mBackIvView only loses its
     * listener, since it has no field.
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
      mBackIvView.setOnClickListener(null);
    }
  }
}
