/*
 * Fills a TicketDialog's fields from views found in the source and wires its close view to
 * onViewClicked through a debounced click listener. The returned unbinder keeps the target and the
 * close view so it can later clear the four view fields and remove the listener. Unbinding works
 * only once, because the unbinder drops its target afterwards.
 */
package com.jalverio.doctors.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class TicketDialog$$ViewBinder<T extends TicketDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass can return its own InnerUnbinder that clears
    // extra bindings.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup passes a field description, which is used to name the field in the
    // error if the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.m_receive_lv, "field 'mReceiveLv'");
    target.mReceiveLv = (ListView) finder.castView(view, R.id.m_receive_lv, "field 'mReceiveLv'");
    view = finder.findRequiredView(source, R.id.m_own_lv, "field 'mOwnLv'");
    target.mOwnLv = (ListView) finder.castView(view, R.id.m_own_lv, "field 'mOwnLv'");
    view = finder.findRequiredView(source, R.id.m_empty_receive_tv, "field 'mEmptyReceiveTv'");
    target.mEmptyReceiveTv = (TextView) finder.castView(view, R.id.m_empty_receive_tv, "field 'mEmptyReceiveTv'");
    view = finder.findRequiredView(source, R.id.m_empty_own_tv, "field 'mEmptyOwnTv'");
    target.mEmptyOwnTv = (TextView) finder.castView(view, R.id.m_empty_own_tv, "field 'mEmptyOwnTv'");
    view = finder.findRequiredView(source, R.id.m_close_iv, "method 'onViewClicked'");
    // The close view is kept in the unbinder because unbind must remove this listener, and the
    // dialog itself has no field for this view.
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TicketDialog> implements Unbinder {
    private T target;

    View closeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after the first unbind, so a second call ends here with an exception
      // instead of touching the dialog again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the view fields and the close listener are cleared here; the adapters and lists held by
     * the dialog are left alone.
     */
    protected void unbind(T target) {
      target.mReceiveLv = null;
      target.mOwnLv = null;
      target.mEmptyReceiveTv = null;
      target.mEmptyOwnTv = null;

      closeView.setOnClickListener(null);
    }
  }
}
