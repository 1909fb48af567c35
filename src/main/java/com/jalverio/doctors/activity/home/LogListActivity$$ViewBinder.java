/*
 * Connects LogListActivity's annotated view fields to views by id and routes btnGoto clicks to
 * onViewClicked. It returns an unbinder that later clears those fields. Every id is looked up with
 * findRequiredView, so each view must be present in the layout. The unbinder keeps the button view
 * so the click listener can be removed after the field has been nulled.
 */
package com.jalverio.doctors.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class LogListActivity$$ViewBinder<T extends LogListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so the btnGoto view can be stored on it while binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the finder's error message.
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
    // partLine is declared as a plain View, so no cast is needed.
    target.partLine = view;
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    view = finder.findRequiredView(source, R.id.tvTotalCount, "field 'tvTotalCount'");
    target.tvTotalCount = finder.castView(view, R.id.tvTotalCount, "field 'tvTotalCount'");
    view = finder.findRequiredView(source, R.id.rclvDetail, "field 'rclvDetail'");
    target.rclvDetail = finder.castView(view, R.id.rclvDetail, "field 'rclvDetail'");
    // The description names both the field and the method because this id backs both.
    view = finder.findRequiredView(source, R.id.btnGoto, "field 'btnGoto' and method 'onViewClicked'");
    target.btnGoto = finder.castView(view, R.id.btnGoto, "field 'btnGoto'");
    unbinder.btnGotoView = view;
    // The debouncing listener filters out clicks that arrive in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LogListActivity> implements Unbinder {
    private T target;

    View btnGotoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works once; target is nulled afterwards, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mBackIv = null;
      target.mTitleTv = null;
      target.mSearchIv = null;
      target.mRightTv = null;
      target.mRightIv = null;
      target.mRightToIv = null;
      target.partLine = null;
      target.mBackgroudLl = null;
      target.tvTotalCount = null;
      target.rclvDetail = null;
      // The listener is removed through the saved view because target.btnGoto is set to null on
      // the next line.
      btnGotoView.setOnClickListener(null);
      target.btnGoto = null;
      target.tvName = null;
    }
  }
}
