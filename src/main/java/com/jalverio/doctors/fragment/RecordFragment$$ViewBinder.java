/*
 * Connects RecordFragment's record list, SmartRefreshLayout and empty-state layout to views in an
 * inflated layout. The returned unbinder later sets those same three fields back to null. bind
 * must come before the fragment uses the fields. Unbinding is one-shot, and a second unbind
 * throws.
 */
package com.jalverio.doctors.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecordFragment$$ViewBinder<T extends RecordFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView throw instead of leaving the field null. The quoted text
    // identifies the field in that error.
    view = finder.findRequiredView(source, R.id.m_record_lv, "field 'mRecordLv'");
    target.mRecordLv = finder.castView(view, R.id.m_record_lv, "field 'mRecordLv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply an unbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RecordFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled once unbinding has run, which makes any repeated unbind fail at this
      // check.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecordLv = null;
      target.refreshLayout = null;
      target.nullView = null;
    }
  }
}
