/*
 * Connects LearnSurveyFragment's annotated fields to views found in the fragment's inflated layout
 * and forwards clicks on the see view to onViewClicked. bind resolves every id with
 * findRequiredView, casts it to the field type and assigns it on the target, recording the
 * clickable view on the InnerUnbinder it returns. Calling unbind once removes the click listener
 * and nulls all six fields; any later call throws.
 */
package com.jalverio.doctors.activity.doctorlearn;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LearnSurveyFragment$$ViewBinder<T extends LearnSurveyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Naming the field and method in the message makes a missing id report exactly which binding
    // failed.
    view = finder.findRequiredView(source, R.id.see, "field 'see' and method 'onViewClicked'");
    target.see = finder.castView(view, R.id.see, "field 'see'");
    unbinder.seeView = view;
    // Clicks pass through the debouncing listener to onViewClicked, which switches on the id to
    // open the ranking screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.see_number, "field 'seeNumber'");
    target.seeNumber = finder.castView(view, R.id.see_number, "field 'seeNumber'");
    view = finder.findRequiredView(source, R.id.m_ranking_tv, "field 'mRankingTv'");
    target.mRankingTv = finder.castView(view, R.id.m_ranking_tv, "field 'mRankingTv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    return unbinder;
  }

  /**
   * Kept as its own method so a subclass binder can supply a different unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LearnSurveyFragment> implements Unbinder {
    private T target;

    /**
     * Held so the listener can be detached in unbind without reading the fragment's field.
     */
    View seeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once target is null the bindings are gone, so a second unbind is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Clearing the listener drops its hold on the fragment before the fields are nulled.
      seeView.setOnClickListener(null);
      target.see = null;
      target.time = null;
      target.number = null;
      target.seeNumber = null;
      target.mRankingTv = null;
      target.refreshLayout = null;
    }
  }
}
