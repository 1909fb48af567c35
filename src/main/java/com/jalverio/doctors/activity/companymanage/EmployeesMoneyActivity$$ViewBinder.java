/*
 * Connects EmployeesMoneyActivity's @BindView fields and its onViewClicked handler to views found
 * by id, and returns an unbinder that can undo this once. bind looks up each required view, casts
 * it, stores it on the target, and gives the four clickable views a debouncing listener that
 * forwards to onViewClicked. The unbinder keeps its own references to those clickable views, so it
 * can remove their listeners after the target's fields have been nulled.
 */
package com.jalverio.doctors.activity.companymanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.weavey.loading.lib.LoadingLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class EmployeesMoneyActivity$$ViewBinder<T extends EmployeesMoneyActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is missing from the layout. The description string,
   * such as "field 'mTitleTv'", names the binding in that error.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_account_tv, "field 'mAccountTv'");
    target.mAccountTv = (TextView) finder.castView(view, R.id.m_account_tv, "field 'mAccountTv'");
    view = finder.findRequiredView(source, R.id.m_billing_lv, "field 'mBillingLv'");
    target.mBillingLv = (ListViewForScrollView) finder.castView(view, R.id.m_billing_lv, "field 'mBillingLv'");
    view = finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = (PtrClassicFrameLayout) finder.castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = (ListenerScrollView) finder.castView(view, R.id.scrollview, "field 'scrollView'");
    // The month tab is both a bound field and a click target, so it gets a field assignment and a
    // listener.
    view = finder.findRequiredView(source, R.id.m_month_tv, "field 'mMonthTv' and method 'onViewClicked'");
    target.mMonthTv = (TextView) finder.castView(view, R.id.m_month_tv, "field 'mMonthTv'");
    // Keeps the view in the unbinder so unbind can detach its listener without relying on the
    // target field.
    unbinder.monthView = view;
    // The debouncing listener drops rapid repeat taps and forwards the rest to onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.m_last_month_tv, "field 'mLastMonthTv' and method 'onViewClicked'");
    target.mLastMonthTv = (TextView) finder.castView(view, R.id.m_last_month_tv, "field 'mLastMonthTv'");
    unbinder.lastMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.m_top_ll, "field 'mTopLl'");
    target.mTopLl = (LinearLayout) finder.castView(view, R.id.m_top_ll, "field 'mTopLl'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = (LoadingLayout) finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = (TextView) finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = (TextView) finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.show_ll, "field 'showLL'");
    target.showLL = (LinearLayout) finder.castView(view, R.id.show_ll, "field 'showLL'");
    // The back button and the change button are click targets only, so no target field is assigned
    // for them.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.change, "method 'onViewClicked'");
    unbinder.changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The caller keeps this unbinder; calling its unbind later clears every binding made above.
    return unbinder;
  }

  /**
   * A protected hook that lets a subclass supply its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity plus the four clickable views whose listeners must be removed on
   * unbind.
   */
  protected static class InnerUnbinder<T extends EmployeesMoneyActivity> implements Unbinder {
    private T target;

    View monthView;

    View lastMonthView;

    View backView;

    View changeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mAccountTv = null;
      target.mBillingLv = null;
      target.refreshPtr = null;
      target.scrollView = null;
      // Listeners are removed through the views stored in this unbinder. The field assignments are
      // nulled so the activity no longer holds its views.
      monthView.setOnClickListener(null);
      target.mMonthTv = null;
      lastMonthView.setOnClickListener(null);
      target.mLastMonthTv = null;
      target.mTopLl = null;
      target.loading = null;
      target.name = null;
      target.phone = null;
      target.address = null;
      target.showLL = null;
      backView.setOnClickListener(null);
      changeView.setOnClickListener(null);
    }
  }
}
