/*
 * Binds CompanyManageActivity's title field and sends clicks on the back, employees, earnings and
 * QR-code views to its onViewClicked. Each view is looked up by id as a required view, and a
 * missing one throws during bind. The clickable views are stored on the returned InnerUnbinder as
 * they are found, so unbind can later remove their listeners and null the title field.
 */
package com.jalverio.doctors.activity.companymanage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class CompanyManageActivity$$ViewBinder<T extends CompanyManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // Each clickable view is stored on the unbinder right after lookup, because unbind depends on
    // all four being set.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    // The forwarded view p0 is the one clicked, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_employees_ll, "method 'onViewClicked'");
    unbinder.employeesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_earnings_ll, "method 'onViewClicked'");
    unbinder.earningsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_zxing_ll, "method 'onViewClicked'");
    unbinder.zxingView = view;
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

  protected static class InnerUnbinder<T extends CompanyManageActivity> implements Unbinder {
    private T target;

    View backView;

    View employeesView;

    View earningsView;

    View zxingView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a repeated call, because target is cleared after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Calls each stored view without a null check. This relies on bind having stored all four,
     * which findRequiredView ensures by throwing otherwise.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      backView.setOnClickListener(null);
      employeesView.setOnClickListener(null);
      earningsView.setOnClickListener(null);
      zxingView.setOnClickListener(null);
    }
  }
}
