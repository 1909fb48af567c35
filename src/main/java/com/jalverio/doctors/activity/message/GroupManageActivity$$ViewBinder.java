/*
 * Binds GroupManageActivity's title TextView and sends taps on the delete view to onViewClicked.
 * It returns an unbinder that remembers the delete view so it can remove that listener later.
 */
package com.jalverio.doctors.activity.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class GroupManageActivity$$ViewBinder<T extends GroupManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // The delete view has no field in the activity; it is held only in the unbinder.
    view = finder.findRequiredView(source, R.id.delete, "method 'onViewClicked'");
    unbinder.deleteView = view;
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

  protected static class InnerUnbinder<T extends GroupManageActivity> implements Unbinder {
    private T target;

    View deleteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The unbinder works once; after target is nulled, a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the title field and detaches the delete listener so that the activity can be
     * released.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      deleteView.setOnClickListener(null);
    }
  }
}
