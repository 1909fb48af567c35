/*
 * Binds BankListActivity's title, confirm text, refresh layout, list and empty-state image to
 * their layout views, and routes taps on confirm, back and add to onViewClicked. The InnerUnbinder
 * it returns keeps the three clickable views so unbind can remove their listeners and null the
 * activity's fields.
 */
package com.jalverio.doctors.activity.companymanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BankListActivity$$ViewBinder<T extends BankListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.m_title_tv, "field 'titleTv'");
    // The confirm text is both a field and a click source, so it is stored in the activity and in
    // the unbinder.
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = finder.castView(view, R.id.m_right_tv, "field 'rightTv'");
    unbinder.rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.bank_list, "field 'bankList'");
    target.bankList = finder.castView(view, R.id.bank_list, "field 'bankList'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    // Back and add are click sources only; the activity has no field for them, so the unbinder is
    // their sole holder.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    unbinder.addView = view;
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

  protected static class InnerUnbinder<T extends BankListActivity> implements Unbinder {
    private T target;

    View rightTvView;

    View backIvView;

    View addView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first call makes any repeated unbind fail fast.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each bound field and removes the three click listeners so the views no longer call
     * into the activity.
     */
    protected void unbind(T target) {
      target.titleTv = null;
      rightTvView.setOnClickListener(null);
      target.rightTv = null;
      target.refreshLayout = null;
      target.bankList = null;
      target.nullView = null;
      backIvView.setOnClickListener(null);
      addView.setOnClickListener(null);
    }
  }
}
