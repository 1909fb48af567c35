/*
 * Binds AddDoctorActivity's annotated fields and its click handler. bind looks up each view by id,
 * failing if the view is missing, and casts it into the matching field. For the six clickable ids
 * it attaches a debouncing listener that forwards to onViewClicked. The returned InnerUnbinder
 * keeps the target and those six views so unbind can later detach the listeners and null the
 * fields. Its views are set during bind, so unbind must only follow a finished bind, and a second
 * unbind throws.
 */
package com.jalverio.doctors.activity.patient;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

/**
 * Views without a click binding are only assigned. noteEt, sexGroup and the radio buttons get no
 * listener here.
 */
public class AddDoctorActivity$$ViewBinder<T extends com.jalverio.doctors.activity.patient.AddDoctorActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored on it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.show, "field 'show'");
    target.show = finder.castView(view, R.id.show, "field 'show'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // The description names both the field and the method this view serves, and it is what a
    // missing-view error reports.
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    unbinder.mRightTvView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession across bound views.
    // This adds to the isAdd guard in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'onViewClicked'");
    target.birthday = finder.castView(view, R.id.birthday, "field 'birthday'");
    unbinder.birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sex_group, "field 'sexGroup'");
    target.sexGroup = finder.castView(view, R.id.sex_group, "field 'sexGroup'");
    view = finder.findRequiredView(source, R.id.man_check, "field 'manCheck'");
    target.manCheck = finder.castView(view, R.id.man_check, "field 'manCheck'");
    view = finder.findRequiredView(source, R.id.woman_check, "field 'womanCheck'");
    target.womanCheck = finder.castView(view, R.id.woman_check, "field 'womanCheck'");
    view = finder.findRequiredView(source, R.id.note_et, "field 'noteEt'");
    target.noteEt = finder.castView(view, R.id.note_et, "field 'noteEt'");
    view = finder.findRequiredView(source, R.id.hospital, "field 'hospital' and method 'onViewClicked'");
    target.hospital = finder.castView(view, R.id.hospital, "field 'hospital'");
    unbinder.hospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and add are bound for clicks only. The activity has no field for them, so only the
    // unbinder keeps these views.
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
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the clickable views needed to undo bind.
   */
  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.patient.AddDoctorActivity> implements Unbinder {
    private T target;

    View mRightTvView;

    View addressView;

    View birthdayView;

    View hospitalView;

    View backIvView;

    View addView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching
      // fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches every listener set in bind and nulls every field assigned there, so the activity no
     * longer holds its views.
     */
    protected void unbind(T target) {
      target.show = null;
      target.mTitleTv = null;
      mRightTvView.setOnClickListener(null);
      target.mRightTv = null;
      target.name = null;
      target.phone = null;
      addressView.setOnClickListener(null);
      target.address = null;
      birthdayView.setOnClickListener(null);
      target.birthday = null;
      target.sexGroup = null;
      target.manCheck = null;
      target.womanCheck = null;
      target.noteEt = null;
      hospitalView.setOnClickListener(null);
      target.hospital = null;
      backIvView.setOnClickListener(null);
      addView.setOnClickListener(null);
    }
  }
}
