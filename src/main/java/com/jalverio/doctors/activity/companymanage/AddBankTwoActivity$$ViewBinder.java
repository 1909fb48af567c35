/*
 * Connects AddBankTwoActivity's fields and click handler to its layout through ButterKnife. bind
 * fills the title and the three input fields from required views, and routes clicks on the back
 * and sure views to onViewClicked through debouncing listeners. InnerUnbinder keeps those two
 * clickable views so unbind can detach their listeners and null the fields exactly once.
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

public class AddBankTwoActivity$$ViewBinder<T extends AddBankTwoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as it is found.
    AddBankTwoActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // m_sure_btn has no field on the activity; it is looked up only to attach the click handler,
    // and it is stored in the unbinder for later cleanup.
    view = finder.findRequiredView(source, R.id.m_sure_btn, "method 'onViewClicked'");
    unbinder.sureBtnView = view;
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

  protected static class InnerUnbinder<T extends AddBankTwoActivity> implements Unbinder {
    private T target;

    View backIvView;

    View sureBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeat call throws rather than clearing
      // things twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The text fields are simply nulled, while the back and sure views also lose their listeners,
     * so no click can reach a finished activity.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.name = null;
      target.number = null;
      target.bankName = null;
      backIvView.setOnClickListener(null);
      sureBtnView.setOnClickListener(null);
    }
  }
}
