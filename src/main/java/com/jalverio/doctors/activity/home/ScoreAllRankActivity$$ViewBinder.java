/*
 * Binds the views of ScoreAllRankActivity's layout to its fields, wires the back button to
 * onViewClicked, and returns an unbinder that later releases them. bind looks up each view by id,
 * and each descriptive string names the field for the error ButterKnife raises when a required
 * view is absent. createUnbinder is the hook that supplies the unbinder object. InnerUnbinder
 * keeps the clicked view so its listener can be removed during unbinding.
 */
package com.jalverio.doctors.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class ScoreAllRankActivity$$ViewBinder<T extends ScoreAllRankActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view; 
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    // The back view is kept on the unbinder so unbind can detach this listener;
    // DebouncingOnClickListener ignores repeated taps that arrive in quick succession.
    unbinder.clickView = view; view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(
          );
        }
      });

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
    // No cast is needed because partLine is declared as a plain View.
    target.partLine = view;
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    view = finder.findRequiredView(source, R.id.rclvAllScore, "field 'rclvAllScore'");
    target.rclvAllScore = finder.castView(view, R.id.rclvAllScore, "field 'rclvAllScore'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ScoreAllRankActivity> implements Unbinder {
    private T target;

    View clickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice is rejected: target is nulled after the first call, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Removing the listener drops its reference to the activity before the fields are cleared.
      clickView.setOnClickListener(null);
      target.mBackIv = null;
      target.mTitleTv = null;
      target.mSearchIv = null;
      target.mRightTv = null;
      target.mRightIv = null;
      target.mRightToIv = null;
      target.partLine = null;
      target.mBackgroudLl = null;
      target.rclvAllScore = null;
    }
  }
}
