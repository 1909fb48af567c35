/*
 * Connects PrivacyActivity's title view and three SwitchButton fields to the layout and routes
 * back-button clicks to onViewClicked. The returned InnerUnbinder keeps the back view so that
 * unbind can remove its listener after clearing the fields.
 */
package com.jalverio.doctors.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.jalverio.doctors.widget.SwitchButton;

public class PrivacyActivity$$ViewBinder<T extends com.jalverio.doctors.activity.mine.PrivacyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with its description if the id is missing from source.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");

    view = finder.findRequiredView(source, R.id.m_check_account_btn, "field 'mCheckAccountBtn'");
    target.mCheckAccountBtn = finder.castView(view, R.id.m_check_account_btn, "field 'mCheckAccountBtn'");

    view = finder.findRequiredView(source, R.id.m_check_rule_btn, "field 'mCheckRuleBtn'");
    target.mCheckRuleBtn = finder.castView(view, R.id.m_check_rule_btn, "field 'mCheckRuleBtn'");

    view = finder.findRequiredView(source, R.id.m_check_goods_btn, "field 'mCheckGoodsBtn'");
    target.mCheckGoodsBtn = finder.castView(view, R.id.m_check_goods_btn, "field 'mCheckGoodsBtn'");

    // The back view is bound only for its click, so no field receives it.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    // Kept so unbind can detach the listener later.
    unbinder.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because onViewClicked takes no argument.
        target.onViewClicked();
      }
    });

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.mine.PrivacyActivity> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mCheckAccountBtn = null;
      target.mCheckRuleBtn = null;
      target.mCheckGoodsBtn = null;

      // Removing the listener stops the back button from calling into the activity after
      // unbinding.
      view.setOnClickListener(null);
    }
  }
}
