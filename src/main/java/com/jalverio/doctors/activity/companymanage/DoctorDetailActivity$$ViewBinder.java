/*
 * Butter Knife binder for DoctorDetailActivity. It fills mTitleTv and mRightIv from the required
 * views m_title_tv and m_right_iv, and a missing or wrongly typed view fails inside
 * findRequiredView or castView. No click listeners are attached, so the unbinder only has to null
 * the two fields.
 */
package com.jalverio.doctors.activity.companymanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class DoctorDetailActivity$$ViewBinder<T extends DoctorDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target only so unbind can clear its fields once.
   */
  protected static class InnerUnbinder<T extends DoctorDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only nulls the view fields, since this binder registered no listeners.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mRightIv = null;
    }
  }
}
