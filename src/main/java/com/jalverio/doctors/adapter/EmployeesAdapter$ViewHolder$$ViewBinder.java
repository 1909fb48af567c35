/*
 * Binds the seven views of an EmployeesAdapter row into its ViewHolder: the name, three label
 * TextViews, the income image, mobile and address. bind requires every id to be present in the
 * source and casts each view to its field type. The returned InnerUnbinder nulls all seven fields
 * once; a second unbind throws IllegalStateException.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class EmployeesAdapter$ViewHolder$$ViewBinder<T extends EmployeesAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field in the error that findRequiredView or castView
    // raises, so it has to match the field being set.
    view = finder.findRequiredView(source, R.id.m_name_tv, "field 'mNameTv'");
    target.mNameTv = (TextView) finder.castView(view, R.id.m_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.m_label1_tv, "field 'mLabel1Tv'");
    target.mLabel1Tv = (TextView) finder.castView(view, R.id.m_label1_tv, "field 'mLabel1Tv'");
    view = finder.findRequiredView(source, R.id.m_label2_tv, "field 'mLabel2Tv'");
    target.mLabel2Tv = (TextView) finder.castView(view, R.id.m_label2_tv, "field 'mLabel2Tv'");
    view = finder.findRequiredView(source, R.id.m_label3_tv, "field 'mLabel3Tv'");
    target.mLabel3Tv = (TextView) finder.castView(view, R.id.m_label3_tv, "field 'mLabel3Tv'");
    view = finder.findRequiredView(source, R.id.m_income_iv, "field 'mIncomeIv'");
    // mIncomeIv is cast to ImageView, so a layout with another view type under this id fails here
    // at bind time rather than later.
    target.mIncomeIv = (ImageView) finder.castView(view, R.id.m_income_iv, "field 'mIncomeIv'");
    view = finder.findRequiredView(source, R.id.m_mobile_tv, "field 'mMobileTv'");
    target.mMobileTv = (TextView) finder.castView(view, R.id.m_mobile_tv, "field 'mMobileTv'");
    view = finder.findRequiredView(source, R.id.m_address_tv, "field 'mAddressTv'");
    target.mAddressTv = (TextView) finder.castView(view, R.id.m_address_tv, "field 'mAddressTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EmployeesAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a null value marks bindings that were already
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same seven fields bind set; a field added to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.mNameTv = null;
      target.mLabel1Tv = null;
      target.mLabel2Tv = null;
      target.mLabel3Tv = null;
      target.mIncomeIv = null;
      target.mMobileTv = null;
      target.mAddressTv = null;
    }
  }
}
