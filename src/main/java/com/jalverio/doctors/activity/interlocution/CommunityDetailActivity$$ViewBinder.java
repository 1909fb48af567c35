/*
 * Connects CommunityDetailActivity's @BindView fields and @OnClick handler to the inflated views.
 * bind looks up each required view by id in source, casts it to the field's type and stores it on
 * the target. It also attaches click listeners to the back, share and submit views, all forwarding
 * to onViewClicked. The returned InnerUnbinder keeps the target and those three views so unbind
 * can clear the fields and detach the listeners, and it allows only one unbind.
 */
package com.jalverio.doctors.activity.interlocution;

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
import com.personal.baseutils.widget.GridViewForScrollView;
import com.personal.baseutils.widget.ListViewForScrollView;

/**
 * The type bound T lets this binder also serve subclasses of the activity.
 */
public class CommunityDetailActivity$$ViewBinder<T extends CommunityDetailActivity> implements ViewBinder<T> {
  @Override 
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from source; the quoted text names the field or
    // method in that error.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    // The share icon is kept on the unbinder so its listener can be removed on unbind.
    unbinder.rightView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked,
    // which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_status_view, "field 'mStatusView'");
    // No cast is needed because the field is declared as a plain View.
    target.mStatusView = view;
    view = finder.findRequiredView(source, R.id.img_Head_details, "field 'img_Head'");
    target.img_Head = finder.castView(view, R.id.img_Head_details, "field 'img_Head'");
    view = finder.findRequiredView(source, R.id.tv_name_details, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name_details, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_contont, "field 'tv_contont'");
    target.tv_contont = finder.castView(view, R.id.tv_contont, "field 'tv_contont'");
    view = finder.findRequiredView(source, R.id.m_sub_type_photo, "field 'm_sub_type_photo'");
    target.m_sub_type_photo = finder.castView(view, R.id.m_sub_type_photo, "field 'm_sub_type_photo'");
    view = finder.findRequiredView(source, R.id.tv_time_remark, "field 'time'");
    target.time = finder.castView(view, R.id.tv_time_remark, "field 'time'");
    view = finder.findRequiredView(source, R.id.number_show, "field 'numberShow'");
    target.numberShow = finder.castView(view, R.id.number_show, "field 'numberShow'");
    view = finder.findRequiredView(source, R.id.wd_qa_list, "field 'answerList'");
    target.answerList = finder.castView(view, R.id.wd_qa_list, "field 'answerList'");
    view = finder.findRequiredView(source, R.id.answer_show, "field 'answerShow'");
    target.answerShow = finder.castView(view, R.id.answer_show, "field 'answerShow'");
    view = finder.findRequiredView(source, R.id.editText, "field 'answerEt'");
    target.answerEt = finder.castView(view, R.id.editText, "field 'answerEt'");
    view = finder.findRequiredView(source, R.id.no_view, "field 'noView'");
    target.noView = finder.castView(view, R.id.no_view, "field 'noView'");
    view = finder.findRequiredView(source, R.id.show, "field 'show'");
    target.show = finder.castView(view, R.id.show, "field 'show'");
    // The back view has no field; it is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sumbit, "method 'onViewClicked'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * The unbinder is built through this protected method so a subclass can supply its own
   * InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommunityDetailActivity> implements Unbinder {
    private T target;

    View backView;

    View rightView;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks this unbinder as used and stops it from holding the activity.
      target = null;
    }

    /**
     * Clears every bound field on the activity, then detaches the three click listeners set in
     * bind.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mRightIv = null;
      target.mStatusView = null;
      target.img_Head = null;
      target.tv_name = null;
      target.tv_contont = null;
      target.m_sub_type_photo = null;
      target.time = null;
      target.numberShow = null;
      target.answerList = null;
      target.answerShow = null;
      target.answerEt = null;
      target.noView = null;
      target.show = null;
      backView.setOnClickListener(null);
      rightView.setOnClickListener(null);
      submitView.setOnClickListener(null);
    }
  }
}
