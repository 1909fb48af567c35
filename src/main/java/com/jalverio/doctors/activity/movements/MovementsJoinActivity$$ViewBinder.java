/*
 * Connects MovementsJoinActivity's annotated fields to views looked up by id in the source and
 * routes back-button clicks to onViewClicked. The returned unbinder later clears those fields and
 * the listener.
 */
package com.jalverio.doctors.activity.movements;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class MovementsJoinActivity$$ViewBinder<T extends MovementsJoinActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so it can keep the back view for removing its listener later.
    MovementsJoinActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.m_title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one, so a quick double tap
    // calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected MovementsJoinActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new MovementsJoinActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MovementsJoinActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null once the first unbind has run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitle = null;
      target.list = null;
      target.nullView = null;

      // Detaching the listener drops the reference that the anonymous listener holds to the
      // activity.
      backView.setOnClickListener(null);
    }
  }
}
