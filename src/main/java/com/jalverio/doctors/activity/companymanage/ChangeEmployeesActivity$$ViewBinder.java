/*
 * Connects ChangeEmployeesActivity's annotated fields and click method to its layout. bind looks
 * up each view by id, casts it into the matching field, and gives the job, label, save, back and
 * address views a click listener that forwards to onViewClicked. The returned InnerUnbinder keeps
 * the target and those five clicked views so that unbind can later remove the listeners and null
 * the fields.
 */
package com.jalverio.doctors.activity.companymanage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.jalverio.doctors.widget.SwitchButton;

public class ChangeEmployeesActivity$$ViewBinder<T extends ChangeEmployeesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so every
    // listed view must exist in the layout.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_province_tv, "field 'mProvinceTv'");
    target.mProvinceTv = (TextView) finder.castView(view, R.id.m_province_tv, "field 'mProvinceTv'");
    view = finder.findRequiredView(source, R.id.m_city_tv, "field 'mCityTv'");
    target.mCityTv = (TextView) finder.castView(view, R.id.m_city_tv, "field 'mCityTv'");
    view = finder.findRequiredView(source, R.id.m_area_tv, "field 'mAreaTv'");
    target.mAreaTv = (TextView) finder.castView(view, R.id.m_area_tv, "field 'mAreaTv'");
    view = finder.findRequiredView(source, R.id.m_name_et, "field 'mNameEt'");
    target.mNameEt = (EditText) finder.castView(view, R.id.m_name_et, "field 'mNameEt'");
    view = finder.findRequiredView(source, R.id.m_job_tv, "field 'mJobTv' and method 'onViewClicked'");
    target.mJobTv = (TextView) finder.castView(view, R.id.m_job_tv, "field 'mJobTv'");
    // Kept so unbind can detach the listener; otherwise the listener would keep a reference to the
    // activity.
    unbinder.jobView = view;
    // The debouncing base class drops a second click that comes in right after the first, so a
    // double tap doesn't open two dialogs or send two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_label_tv, "field 'mLabelTv' and method 'onViewClicked'");
    target.mLabelTv = (TextView) finder.castView(view, R.id.m_label_tv, "field 'mLabelTv'");
    unbinder.labelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_mobile_et, "field 'mMobileEt'");
    target.mMobileEt = (EditText) finder.castView(view, R.id.m_mobile_et, "field 'mMobileEt'");
    view = finder.findRequiredView(source, R.id.m_check_account_btn, "field 'mChoiceBtn'");
    target.mChoiceBtn = (SwitchButton) finder.castView(view, R.id.m_check_account_btn, "field 'mChoiceBtn'");
    view = finder.findRequiredView(source, R.id.m_save_btn, "field 'mSaveBtn' and method 'onViewClicked'");
    target.mSaveBtn = (Button) finder.castView(view, R.id.m_save_btn, "field 'mSaveBtn'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and address have a click method but no field, so the unbinder is the only place their
    // views are kept.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_address_ll, "method 'onViewClicked'");
    unbinder.addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChangeEmployeesActivity> implements Unbinder {
    /**
     * Set to null after unbinding; that null marks the bindings as cleared.
     */
    private T target;

    View jobView;

    View labelView;

    View saveView;

    View backView;

    View addressView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of touching views that have already been released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each stored view has its listener removed and every field is nulled; the back and address
     * views have no field, so only their listeners are cleared.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mProvinceTv = null;
      target.mCityTv = null;
      target.mAreaTv = null;
      target.mNameEt = null;
      jobView.setOnClickListener(null);
      target.mJobTv = null;
      labelView.setOnClickListener(null);
      target.mLabelTv = null;
      target.mMobileEt = null;
      target.mChoiceBtn = null;
      saveView.setOnClickListener(null);
      target.mSaveBtn = null;
      backView.setOnClickListener(null);
      addressView.setOnClickListener(null);
    }
  }
}
