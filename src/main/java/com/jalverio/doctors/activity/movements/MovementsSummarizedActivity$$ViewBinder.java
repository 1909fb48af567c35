/*
 * Connects the activity's bound fields and click handler to views in the inflated layout. Each
 * required view is looked up by id and cast into its field, and the back, save and photo-select
 * views get a debouncing click listener that forwards to onViewClicked. The returned unbinder
 * keeps those three clickable views so unbind can clear their listeners and null the target's
 * fields, and it can run only once.
 */
package com.jalverio.doctors.activity.movements;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.personal.baseutils.widget.GridViewForScrollView;

public class MovementsSummarizedActivity$$ViewBinder<T extends com.jalverio.doctors.activity.movements.MovementsSummarizedActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so the clickable views can be stored on it as they are bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.m_title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = finder.castView(view, R.id.m_right_tv, "field 'rightTv'");
    unbinder.rightView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_gv, "field 'photoGV'");
    target.photoGV = finder.castView(view, R.id.photo_gv, "field 'photoGV'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_photo, "method 'onViewClicked'");
    unbinder.selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.movements.MovementsSummarizedActivity> implements Unbinder {
    private T target;

    View rightView;

    View backView;

    View selectView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after the first call, a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches the stored listeners and clears the target's fields; the stored views themselves
     * keep their references.
     */
    protected void unbind(T target) {
      target.mTitle = null;
      rightView.setOnClickListener(null);
      target.rightTv = null;
      target.photoGV = null;
      backView.setOnClickListener(null);
      selectView.setOnClickListener(null);
    }
  }
}
