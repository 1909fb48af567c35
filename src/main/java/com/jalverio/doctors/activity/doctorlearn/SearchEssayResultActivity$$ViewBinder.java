/*
 * Connects SearchEssayResultActivity's seven annotated view fields and its back-button handler to
 * the inflated layout, and returns an unbinder that reverses this. bind looks up each id in turn
 * with findRequiredView, so if any id is missing from the layout, binding fails before the later
 * fields are set. Only the back view gets a click listener, a debounced one that forwards to
 * onViewClicked. InnerUnbinder keeps that view so unbind can remove its listener after nulling
 * every field.
 */
package com.jalverio.doctors.activity.doctorlearn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchEssayResultActivity$$ViewBinder<T extends com.jalverio.doctors.activity.doctorlearn.SearchEssayResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_search_iv, "field 'mSearchIv'");
    target.mSearchIv = finder.castView(view, R.id.m_search_iv, "field 'mSearchIv'");
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.show_keywords, "field 'showKeywords'");
    target.showKeywords = finder.castView(view, R.id.show_keywords, "field 'showKeywords'");
    // The description names the handler method, for the error raised when the back view is absent.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    // Debouncing drops rapid repeat taps, so a double tap on back calls onViewClicked once.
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

  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.doctorlearn.SearchEssayResultActivity> implements Unbinder {
    private T target;

    /**
     * Held only so unbind can detach the click listener it was given.
     */
    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * After this runs the activity holds no references to the bound views, and back taps no longer
     * reach onViewClicked.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mSearchIv = null;
      target.mRightTv = null;
      target.listView = null;
      target.nullView = null;
      target.refreshLayout = null;
      target.showKeywords = null;
      backView.setOnClickListener(null);
    }
  }
}
