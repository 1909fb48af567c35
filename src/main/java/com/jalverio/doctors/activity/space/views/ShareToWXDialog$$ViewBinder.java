/*
 * Looks up the four views of ShareToWXDialog, assigns them to its fields and routes clicks on both
 * buttons to onViewClicked. It returns an Unbinder that reverses this wiring. bind must follow
 * setContentView, because findRequiredView searches source for each id. The unbinder keeps both
 * clickable views so it can clear their listeners before nulling the dialog's fields.
 */
package com.jalverio.doctors.activity.space.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class ShareToWXDialog$$ViewBinder<T extends ShareToWXDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ShareToWXDialog$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'onViewClicked'");
    target.btnNo = finder.castView(view, R.id.btnNo, "field 'btnNo'");
    unbinder.btnNoView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick, so a quick double tap
    // on Yes reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'onViewClicked'");
    target.btnYes = finder.castView(view, R.id.btnYes, "field 'btnYes'");
    unbinder.btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can return an unbinder that also clears its own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShareToWXDialog> implements Unbinder {
    private T target;

    View btnNoView;

    View btnYesView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed before the fields are nulled, so the buttons stop calling back into
     * the dialog.
     */
    protected void unbind(T target) {
      btnNoView.setOnClickListener(null);
      target.btnNo = null;
      btnYesView.setOnClickListener(null);
      target.btnYes = null;
      target.tvTitle = null;
      target.tvInfo = null;
    }
  }
}
