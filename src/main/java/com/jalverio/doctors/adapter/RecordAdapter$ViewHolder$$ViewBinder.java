/*
 * Finds the five text views of RecordAdapter.ViewHolder in a row view by id, stores them in the
 * holder's fields, and returns an unbinder that nulls those same five fields. Each lookup is
 * required and passes the field name used in the library's error message. The unbinder can clear
 * its holder only once and throws on a second call.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class RecordAdapter$ViewHolder$$ViewBinder<T extends RecordAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.m_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.m_mobile_tv, "field 'mMobileTv'");
    target.mMobileTv = finder.castView(view, R.id.m_mobile_tv, "field 'mMobileTv'");
    view = finder.findRequiredView(source, R.id.m_last_time_tv, "field 'mLastTimeTv'");
    target.mLastTimeTv = finder.castView(view, R.id.m_last_time_tv, "field 'mLastTimeTv'");
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_status_tv, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.m_status_tv, "field 'mStatusTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RecordAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target reference after clearing lets the holder be collected and marks this
      // unbinder as used.
      target = null;
    }

    protected void unbind(T target) {
      target.mNameTv = null;
      target.mMobileTv = null;
      target.mLastTimeTv = null;
      target.mTimeTv = null;
      target.mStatusTv = null;
    }
  }
}
