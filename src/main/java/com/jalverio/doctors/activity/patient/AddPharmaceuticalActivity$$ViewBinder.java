/*
 * Looks up the activity's views by id, stores them in its fields and routes clicks on back, save
 * and the address field to onViewClicked. Each click listener is a DebouncingOnClickListener, so a
 * click arriving while another is still being handled is dropped. The returned InnerUnbinder keeps
 * the three clickable views so that unbind can detach their listeners and null every field. It can
 * be used only once.
 */
package com.jalverio.doctors.activity.patient;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class AddPharmaceuticalActivity$$ViewBinder<T extends com.jalverio.doctors.activity.patient.AddPharmaceuticalActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the message names the
    // field and method that need it.
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    // Kept so unbind can still remove the listener after the activity field is cleared.
    unbinder.mBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    unbinder.mRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show, "field 'show'");
    target.show = finder.castView(view, R.id.show, "field 'show'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    unbinder.addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.man_check, "field 'manCheck'");
    target.manCheck = finder.castView(view, R.id.man_check, "field 'manCheck'");
    view = finder.findRequiredView(source, R.id.woman_check, "field 'womanCheck'");
    target.womanCheck = finder.castView(view, R.id.woman_check, "field 'womanCheck'");
    view = finder.findRequiredView(source, R.id.sex_group, "field 'sexGroup'");
    target.sexGroup = finder.castView(view, R.id.sex_group, "field 'sexGroup'");
    return unbinder;
  }

  /**
   * Overridable factory for the unbinder that bind returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.patient.AddPharmaceuticalActivity> implements Unbinder {
    private T target;

    View mBackIvView;

    View mRightTvView;

    View addressView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed before the references are dropped, so the views no longer call back
     * into the activity.
     */
    protected void unbind(T target) {
      mBackIvView.setOnClickListener(null);
      target.mBackIv = null;
      target.mTitleTv = null;
      mRightTvView.setOnClickListener(null);
      target.mRightTv = null;
      target.show = null;
      target.name = null;
      target.phone = null;
      addressView.setOnClickListener(null);
      target.address = null;
      target.manCheck = null;
      target.womanCheck = null;
      target.sexGroup = null;
    }
  }
}
