/*
 * Connects AddEmployeesActivity's fields and click handling to the views in its layout and later
 * releases them. bind looks up each required view by id, casts it into the matching activity field
 * and, for the clickable views, installs a listener that forwards the tap to onViewClicked. The
 * returned InnerUnbinder keeps the clickable views so unbind can detach their listeners and null
 * the activity's fields.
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
import com.jalverio.doctors.widget.SwitchButton;

public class AddEmployeesActivity$$ViewBinder<T extends AddEmployeesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so each clickable view can be recorded in it as its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the target member and is used to build the error message if the
    // view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_province_tv, "field 'mProvinceTv'");
    target.mProvinceTv = finder.castView(view, R.id.m_province_tv, "field 'mProvinceTv'");
    view = finder.findRequiredView(source, R.id.m_city_tv, "field 'mCityTv'");
    target.mCityTv = finder.castView(view, R.id.m_city_tv, "field 'mCityTv'");
    view = finder.findRequiredView(source, R.id.m_area_tv, "field 'mAreaTv'");
    target.mAreaTv = finder.castView(view, R.id.m_area_tv, "field 'mAreaTv'");
    view = finder.findRequiredView(source, R.id.m_name_et, "field 'mNameEt'");
    target.mNameEt = finder.castView(view, R.id.m_name_et, "field 'mNameEt'");
    // Named as both a field and a method because this view fills mJobTv and also sends its clicks
    // to onViewClicked.
    view = finder.findRequiredView(source, R.id.m_job_tv, "field 'mJobTv' and method 'onViewClicked'");
    target.mJobTv = finder.castView(view, R.id.m_job_tv, "field 'mJobTv'");
    unbinder.jobTvView = view;
    // The debouncing listener collapses rapid repeated taps; every forwarded click goes to the one
    // onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_label_tv, "field 'mLabelTv' and method 'onViewClicked'");
    target.mLabelTv = finder.castView(view, R.id.m_label_tv, "field 'mLabelTv'");
    unbinder.labelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_mobile_et, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, R.id.m_mobile_et, "field 'mMobileEt'");
    view = finder.findRequiredView(source, R.id.m_check_account_btn, "field 'mChoiceBtn'");
    target.mChoiceBtn = finder.castView(view, R.id.m_check_account_btn, "field 'mChoiceBtn'");
    // Back, address and save have no activity field; only the unbinder keeps them, so their
    // listeners can still be removed.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_address_ll, "method 'onViewClicked'");
    unbinder.addressLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_save_btn, "method 'onViewClicked'");
    unbinder.saveBtnView = view;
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
   * Holds the target and the clickable views for as long as the bindings exist.
   */
  protected static class InnerUnbinder<T extends AddEmployeesActivity> implements Unbinder {
    private T target;

    View jobTvView;

    View labelTvView;

    View backIvView;

    View addressLlView;

    View saveBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a second call throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes each click listener so the views stop calling into the
     * activity; it is protected so a subclass can extend the cleanup.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mProvinceTv = null;
      target.mCityTv = null;
      target.mAreaTv = null;
      target.mNameEt = null;
      jobTvView.setOnClickListener(null);
      target.mJobTv = null;
      labelTvView.setOnClickListener(null);
      target.mLabelTv = null;
      target.mMobileEt = null;
      target.mChoiceBtn = null;
      backIvView.setOnClickListener(null);
      addressLlView.setOnClickListener(null);
      saveBtnView.setOnClickListener(null);
    }
  }
}
