/*
 * Looks up the four views TicketFragment needs by id in the inflated layout, casts each one to its
 * field type and assigns it. It then returns an unbinder that clears those same fields. bind must
 * run after the layout is inflated, and the unbinder it returns works only once.
 */
package com.jalverio.doctors.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TicketFragment$$ViewBinder<T extends TicketFragment> implements ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent, so a layout missing any of these four views
   * fails here at bind time rather than leaving a null field. The description string names the
   * field in that error.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_ticket_lv, "field 'mTicketLv'");
    target.mTicketLv = finder.castView(view, R.id.m_ticket_lv, "field 'mTicketLv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.m_tip_tv, "field 'mTipTv'");
    target.mTipTv = finder.castView(view, R.id.m_tip_tv, "field 'mTipTv'");
    view = finder.findRequiredView(source, R.id.m_empty_tv, "field 'mEmptyTv'");
    target.mEmptyTv = finder.castView(view, R.id.m_empty_tv, "field 'mEmptyTv'");
    return unbinder;
  }

  /**
   * Because it is protected, a subclass binder can override it to return an InnerUnbinder subclass
   * that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TicketFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after the first call makes a second call find null and throw, rather than
     * nulling the fields again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each of the four fields that bind assigned, which drops the fragment's references to
     * the views.
     */
    protected void unbind(T target) {
      target.mTicketLv = null;
      target.refreshLayout = null;
      target.mTipTv = null;
      target.mEmptyTv = null;
    }
  }
}
