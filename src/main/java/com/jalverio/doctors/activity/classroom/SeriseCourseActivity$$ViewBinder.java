/*
 * Copies the activity's seven views into its fields and routes clicks on textView, m_right_tv and
 * m_back_iv to onViewClicked. The returned unbinder keeps those three clicked views so it can
 * detach their listeners, and it clears the fields, once.
 */
package com.jalverio.doctors.activity.classroom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class SeriseCourseActivity$$ViewBinder<T extends SeriseCourseActivity> implements ViewBinder<T> {
  @Override 
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView fails if the layout lacks that id, and castView converts the view to
    // the field's type.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The label names both the field and the method, so a missing-view error shows everything that
    // relies on this id.
    view = finder.findRequiredView(source, R.id.textView, "field 'textView' and method 'onViewClicked'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    // Stored on the unbinder so its listener can be removed later, even after target.textView has
    // been set to null.
    unbinder.textViewView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the first one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    unbinder.mRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    // The back icon has only a method binding and no field, so the unbinder's reference is the
    // only one kept.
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
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SeriseCourseActivity> implements Unbinder {
    private T target;

    /**
     * These three views exist only so unbind can remove the click listeners set in bind.
     */
    View textViewView;

    View mRightTvView;

    View mBackIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views rather than through target's fields, so
     * clearing the fields in any order cannot break the removal.
     */
    protected void unbind(T target) {
      target.listView = null;
      target.nullView = null;
      target.refreshLayout = null;
      textViewView.setOnClickListener(null);
      target.textView = null;
      target.mTitleTv = null;
      mRightTvView.setOnClickListener(null);
      target.mRightTv = null;
      target.mBackgroudLl = null;
      mBackIvView.setOnClickListener(null);
    }
  }
}
