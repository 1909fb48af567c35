/*
 * Binds CompanyEarningsActivity's three text fields and routes clicks on four views to its
 * onViewClicked. Each view is looked up by id as required and cast where it fills a field. Each
 * clickable view also gets a debouncing click listener that forwards the clicked view, which lets
 * onViewClicked tell the views apart by getId. The returned InnerUnbinder holds the clickable
 * views so that unbind can detach their listeners and null the fields.
 */
package com.jalverio.doctors.activity.companymanage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class CompanyEarningsActivity$$ViewBinder<T extends CompanyEarningsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_account_tv, "field 'mAccountTv'");
    target.mAccountTv = finder.castView(view, R.id.m_account_tv, "field 'mAccountTv'");
    view = finder.findRequiredView(source, R.id.m_profit_tv, "field 'mProfitTv'");
    target.mProfitTv = finder.castView(view, R.id.m_profit_tv, "field 'mProfitTv'");
    // The description names the method instead of a field, and it appears in the exception if the
    // view is missing.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // processed, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_outmoney_tv, "method 'onViewClicked'");
    unbinder.outmoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_payment_tv, "method 'onViewClicked'");
    unbinder.paymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // m_billing_tv is wired to the same method as the other three views.
    view = finder.findRequiredView(source, R.id.m_billing_tv, "method 'onViewClicked'");
    unbinder.billingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CompanyEarningsActivity> implements Unbinder {
    private T target;

    /**
     * Each of these views is kept only so that unbind can remove its listener.
     */
    View backView;

    View outmoneyView;

    View paymentView;

    View billingView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so repeating the call throws instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mAccountTv = null;
      target.mProfitTv = null;
      // The anonymous listeners capture target, so clearing them removes the last link from these
      // views back to the activity.
      backView.setOnClickListener(null);
      outmoneyView.setOnClickListener(null);
      paymentView.setOnClickListener(null);
      billingView.setOnClickListener(null);
    }
  }
}
