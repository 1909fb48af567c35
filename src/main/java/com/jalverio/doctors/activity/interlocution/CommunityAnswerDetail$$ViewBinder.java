/*
 * Connects CommunityAnswerDetail's annotated fields to the views in its layout and sends clicks on
 * four views to onViewClicked. bind finds each view by id through Finder and casts it to the
 * field's type. It stores the four clickable views in an InnerUnbinder, which later nulls the
 * fields and removes those listeners. Call bind first; unbind works once, and a second call
 * throws.
 */
package com.jalverio.doctors.activity.interlocution;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.personal.baseutils.widget.ListViewForScrollView;

public class CommunityAnswerDetail$$ViewBinder<T extends CommunityAnswerDetail> implements ViewBinder<T> {

  /**
   * findRequiredView fails when an id is missing from the layout, and the description string names
   * the field or method in that error.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.img_Head, "field 'headIcon'");
    target.headIcon = finder.castView(view, R.id.img_Head, "field 'headIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.m_company_tv, "field 'company'");
    target.company = finder.castView(view, R.id.m_company_tv, "field 'company'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.answer_tv, "field 'answerTv'");
    target.answerTv = finder.castView(view, R.id.answer_tv, "field 'answerTv'");
    view = finder.findRequiredView(source, R.id.tv_countReply, "field 'countReply'");
    target.countReply = finder.castView(view, R.id.tv_countReply, "field 'countReply'");
    view = finder.findRequiredView(source, R.id.tv_countLike, "field 'countLike'");
    target.countLike = finder.castView(view, R.id.tv_countLike, "field 'countLike'");
    view = finder.findRequiredView(source, R.id.img_dz, "field 'imgDz'");
    target.imgDz = finder.castView(view, R.id.img_dz, "field 'imgDz'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.comments_list, "field 'commentsList'");
    target.commentsList = finder.castView(view, R.id.comments_list, "field 'commentsList'");
    view = finder.findRequiredView(source, R.id.m_status_view, "field 'mStatusView'");
    // mStatusView is declared as a plain View, so it is assigned without a cast.
    target.mStatusView = view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // m_right_iv is both a field and a click target, so the description names both.
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    unbinder.rightIvView = view;
    // ButterKnife's debouncing listener drops quick repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.editText, "field 'commentsEt'");
    target.commentsEt = finder.castView(view, R.id.editText, "field 'commentsEt'");
    view = finder.findRequiredView(source, R.id.no_view, "field 'noView'");
    target.noView = finder.castView(view, R.id.no_view, "field 'noView'");
    // The back, like and submit views have click handlers but no fields, so only the unbinder
    // keeps a reference to them for removing the listener later.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_dz, "method 'onViewClicked'");
    unbinder.linearDzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sumbit, "method 'onViewClicked'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A separate factory method so that a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the four clickable views so their bindings can be undone together.
   */
  protected static class InnerUnbinder<T extends CommunityAnswerDetail> implements Unbinder {
    private T target;

    View linearDzView;

    View backIvView;

    View rightIvView;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is null once unbind has run, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target releases the activity and makes this unbinder usable only once.
      target = null;
    }

    /**
     * Nulls every bound field and detaches all four click listeners, so the views no longer call
     * into the activity.
     */
    protected void unbind(T target) {
      target.headIcon = null;
      target.tvName = null;
      target.company = null;
      target.time = null;
      target.answerTv = null;
      target.countReply = null;
      target.countLike = null;
      target.imgDz = null;
      target.number = null;
      target.commentsList = null;
      target.mStatusView = null;
      target.mTitleTv = null;
      rightIvView.setOnClickListener(null);
      target.mRightIv = null;
      target.commentsEt = null;
      target.noView = null;
      backIvView.setOnClickListener(null);
      linearDzView.setOnClickListener(null);
      submitView.setOnClickListener(null);
    }
  }
}
