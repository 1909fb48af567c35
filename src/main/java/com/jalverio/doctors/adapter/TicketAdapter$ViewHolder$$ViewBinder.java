/*
 * Fills and clears the seven view fields of a TicketAdapter.ViewHolder through Butterknife's
 * Finder. bind looks up each required view by resource ID in source, casts it to the field's
 * declared type and returns an Unbinder that later nulls the same fields. That Unbinder can be
 * used once.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class TicketAdapter$ViewHolder$$ViewBinder<T extends TicketAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_tip_tv, "field 'mTipTv'");
    target.mTipTv = finder.castView(view, R.id.m_tip_tv, "field 'mTipTv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_use_tv, "field 'mUseTv'");
    target.mUseTv = finder.castView(view, R.id.m_use_tv, "field 'mUseTv'");
    // The field is an ImageView despite its name, so the view under m_overdue_iv must be an
    // ImageView or castView fails.
    view = finder.findRequiredView(source, R.id.m_overdue_iv, "field 'mOverdueTv'");
    target.mOverdueTv = finder.castView(view, R.id.m_overdue_iv, "field 'mOverdueTv'");
    // The background strip must be a LinearLayout for the cast into mLeftBgLl to succeed.
    view = finder.findRequiredView(source, R.id.m_left_bg_ll, "field 'mLeftBgLl'");
    target.mLeftBgLl = finder.castView(view, R.id.m_left_bg_ll, "field 'mLeftBgLl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends TicketAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call because the first call nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the seven fields in the same order bind set them.
     */
    protected void unbind(T target) {
      target.mPriceTv = null;
      target.mTipTv = null;
      target.mTitleTv = null;
      target.mTimeTv = null;
      target.mUseTv = null;
      target.mOverdueTv = null;
      target.mLeftBgLl = null;
    }
  }
}
