/*
 * Binds the two views of a records-time row to its holder and clears them again. bind looks up
 * each view by id with a required lookup, casts it to the field's type and stores it. The returned
 * unbinder keeps the holder until unbind nulls both fields, and a second unbind call throws
 * IllegalStateException.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.personal.baseutils.widget.GridViewForScrollView;

public class RecordsTimeAdapter$ViewHolder$$ViewBinder<T extends RecordsTimeAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The string names the field in the error raised when the id is absent from the row.
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_goods_gv, "field 'mGoodsGv'");
    target.mGoodsGv = finder.castView(view, R.id.m_goods_gv, "field 'mGoodsGv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RecordsTimeAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTimeTv = null;
      target.mGoodsGv = null;
    }
  }
}
