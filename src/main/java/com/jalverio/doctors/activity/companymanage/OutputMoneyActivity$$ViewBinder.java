/*
 * Wires OutputMoneyActivity's views and clicks for ButterKnife. bind looks up the four annotated
 * views and casts each one into the matching target field. It gives the back, submit, "all" and
 * card-row views a debouncing listener that forwards to onViewClicked. The returned InnerUnbinder
 * keeps those four clickable views so that unbind can clear the target's fields and remove the
 * listeners.
 */
package com.jalverio.doctors.activity.companymanage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class OutputMoneyActivity$$ViewBinder<T extends OutputMoneyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup carries the field or method name, which ButterKnife puts in its error when the
    // id is missing from the layout.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
    target.totalMoney = finder.castView(view, R.id.total_money, "field 'totalMoney'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    // Kept on the unbinder so unbind can detach this listener later.
    unbinder.mBackIvView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap on any of these views reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_out_btn, "method 'onViewClicked'");
    unbinder.mOutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all, "method 'onViewClicked'");
    unbinder.mAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_bank_ll, "method 'onViewClicked'");
    unbinder.mBankLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A subclass binder can override this hook to return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OutputMoneyActivity> implements Unbinder {
    /**
     * Set to null after unbinding, so null marks the bindings as already released.
     */
    private T target;

    View mBackIvView;

    View mOutBtnView;

    View mAllView;

    View mBankLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call to unbind throws instead of clearing the bindings twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the four bound fields and removes the four click listeners; the views themselves stay
     * referenced by this unbinder.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.bankName = null;
      target.money = null;
      target.totalMoney = null;
      mBackIvView.setOnClickListener(null);
      mOutBtnView.setOnClickListener(null);
      mAllView.setOnClickListener(null);
      mBankLlView.setOnClickListener(null);
    }
  }
}
