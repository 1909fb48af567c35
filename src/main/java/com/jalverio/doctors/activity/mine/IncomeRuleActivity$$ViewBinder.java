/*
 * Fills IncomeRuleActivity's titleTv and backIv from the layout and returns an InnerUnbinder that
 * can null them exactly once.
 */
package com.jalverio.doctors.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class IncomeRuleActivity$$ViewBinder<T extends IncomeRuleActivity> implements ViewBinder<T> {
  /**
   * No click listener is set here. The activity attaches the back click itself in onCreate, so
   * unbind has only fields to clear and no listener to remove.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.m_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.m_back_iv, "field 'backIv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends IncomeRuleActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is nulled after the first call, so calling unbind again throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleTv = null;
      target.backIv = null;
    }
  }
}
