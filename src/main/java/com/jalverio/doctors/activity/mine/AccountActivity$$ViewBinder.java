/*
 * Binds AccountActivity's title, balance, month text and last-month row by id. It routes clicks
 * from the last-month row, back icon, withdraw, payment and billing views to onViewClicked. Every
 * view that gets a listener is recorded on the returned unbinder, which later detaches the
 * listeners and nulls the target's fields.
 */
package com.jalverio.doctors.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class AccountActivity$$ViewBinder<T extends AccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so each clickable view can be stored on it as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_account_tv, "field 'mAccountTv'");
    target.mAccountTv = finder.castView(view, R.id.m_account_tv, "field 'mAccountTv'");
    view = finder.findRequiredView(source, R.id.m_month_tv, "field 'mMonthTv'");
    target.mMonthTv = finder.castView(view, R.id.m_month_tv, "field 'mMonthTv'");
    // mLastMonthTv is declared as a LinearLayout, so castView must yield that type for this id.
    view = finder.findRequiredView(source, R.id.m_last_month_tv, "field 'mLastMonthTv' and method 'onViewClicked'");
    target.mLastMonthTv = finder.castView(view, R.id.m_last_month_tv, "field 'mLastMonthTv'");
    unbinder.lastMonthTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back, withdraw, payment and billing views have no activity fields; the unbinder keeps
    // the only references, which it needs to remove their listeners.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_outmoney_tv, "method 'onViewClicked'");
    unbinder.outmoneyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_payment_tv, "method 'onViewClicked'");
    unbinder.paymentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_billing_tv, "method 'onViewClicked'");
    unbinder.billingTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target and the five listener-bearing views; the field names match the view ids.
   */
  protected static class InnerUnbinder<T extends AccountActivity> implements Unbinder {
    private T target;

    View lastMonthTvView;

    View backIvView;

    View outmoneyTvView;

    View paymentTvView;

    View billingTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice, since target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the four bound fields and removes all five listeners, which releases the activity from
     * the view tree.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mAccountTv = null;
      target.mMonthTv = null;
      lastMonthTvView.setOnClickListener(null);
      target.mLastMonthTv = null;
      backIvView.setOnClickListener(null);
      outmoneyTvView.setOnClickListener(null);
      paymentTvView.setOnClickListener(null);
      billingTvView.setOnClickListener(null);
    }
  }
}
