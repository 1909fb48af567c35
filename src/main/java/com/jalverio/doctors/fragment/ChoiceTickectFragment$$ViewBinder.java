/*
 * Binds the coupon-choice fragment's views. Each view is looked up by id in the source, cast, and
 * stored in the target's field. The confirm text view also gets a click listener that calls the
 * fragment's onViewClicked. The returned unbinder keeps that view so it can remove the listener,
 * and it nulls every field it bound.
 */
package com.jalverio.doctors.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChoiceTickectFragment$$ViewBinder<T extends com.jalverio.doctors.fragment.ChoiceTickectFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing view makes findRequiredView fail, and the quoted field description is used in that
    // error.
    view = finder.findRequiredView(source, R.id.m_ticket_lv, "field 'mTicketLv'");
    target.mTicketLv = finder.castView(view, R.id.m_ticket_lv, "field 'mTicketLv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.m_sure_tv, "field 'mSureTv' and method 'onViewClicked'");
    target.mSureTv = finder.castView(view, R.id.m_sure_tv, "field 'mSureTv'");
    // Keeping the view here lets unbind clear its listener without relying on the target's field.
    unbinder.sureTvView = view;
    // The debouncing listener filters out rapid repeat taps, so a quick double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.m_empty_tv, "field 'mEmptyTv'");
    target.mEmptyTv = finder.castView(view, R.id.m_empty_tv, "field 'mEmptyTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.doctors.fragment.ChoiceTickectFragment> implements Unbinder {
    private T target;

    View sureTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Each unbinder works only once: a second call throws because target has already been set to
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTicketLv = null;
      target.refreshLayout = null;
      // The listener is removed before the fields are nulled, so the view no longer holds a
      // reference back to the fragment.
      sureTvView.setOnClickListener(null);
      target.mSureTv = null;
      target.mEmptyTv = null;
    }
  }
}
