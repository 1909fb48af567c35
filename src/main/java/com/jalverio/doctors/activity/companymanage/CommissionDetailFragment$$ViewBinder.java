/*
 * Connects the fragment's annotated view fields to the views in its inflated layout, and later
 * clears them. bind looks up each id in source through the Finder, casts the match to the field's
 * type and stores it on the target. The returned InnerUnbinder keeps the target so that unbind can
 * null those same fields. The fragment may only use these views between bind and unbind.
 */
package com.jalverio.doctors.activity.companymanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommissionDetailFragment$$ViewBinder<T extends CommissionDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field if the id is absent from source, so
    // every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.balance_money, "field 'balanceMoney'");
    target.balanceMoney = finder.castView(view, R.id.balance_money, "field 'balanceMoney'");
    view = finder.findRequiredView(source, R.id.money_radio, "field 'moneyRadio'");
    target.moneyRadio = finder.castView(view, R.id.money_radio, "field 'moneyRadio'");
    view = finder.findRequiredView(source, R.id.before_radio, "field 'beforeRadio'");
    target.beforeRadio = finder.castView(view, R.id.before_radio, "field 'beforeRadio'");
    view = finder.findRequiredView(source, R.id.money_select, "field 'moneySelect'");
    target.moneySelect = finder.castView(view, R.id.money_select, "field 'moneySelect'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    return unbinder;
  }

  /**
   * This is a separate protected method so a subclass can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommissionDetailFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, so the fragment holds no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.list = null;
      target.balanceMoney = null;
      target.moneyRadio = null;
      target.beforeRadio = null;
      target.moneySelect = null;
      target.nullView = null;
      target.refreshLayout = null;
    }
  }
}
