/*
 * Connects a ChangePatientActivity's view fields and click handling to the views found in a layout
 * source, and later undoes that connection. bind looks up each required view by id and casts it
 * into the matching field on the target. For four ids (right title text, address, birthday, back
 * icon) it also attaches a debouncing listener that forwards to the target's onViewClicked. Those
 * four views are recorded on the returned InnerUnbinder so that unbind can detach their listeners
 * and null the fields. createUnbinder is the hook a subclass can override to supply its own
 * unbinder.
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
import com.personal.baseutils.widget.GridViewForScrollView;

public class ChangePatientActivity$$ViewBinder<T extends ChangePatientActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field in that error, so every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.show, "field 'show'");
    target.show = finder.castView(view, R.id.show, "field 'show'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    // The raw view is kept so its click listener can be removed on unbind, independent of the
    // typed field on the target.
    unbinder.mRightTvView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap starts a
    // single onViewClicked call.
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
    view = finder.findRequiredView(source, R.id.disease_grid, "field 'diseaseGrid'");
    target.diseaseGrid = finder.castView(view, R.id.disease_grid, "field 'diseaseGrid'");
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
    // The back icon gets only a click handler and no field, so this stored reference is the only
    // way unbind can reach it.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.mBackIvView = view;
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
   * Holds the target and the four clickable views until unbind; the target reference doubles as
   * the "still bound" flag.
   */
  protected static class InnerUnbinder<T extends ChangePatientActivity> implements Unbinder {
    private T target;

    View mRightTvView;

    View addressView;

    View birthdayView;

    View mBackIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared, so a second unbind throws instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field set by bind and detaches all four listeners; it relies on bind having
     * stored each clickable view, otherwise the setOnClickListener calls would hit null.
     */
    protected void unbind(T target) {
      target.show = null;
      target.mTitleTv = null;
      mRightTvView.setOnClickListener(null);
      target.mRightTv = null;
      target.name = null;
      target.phone = null;
      target.diseaseGrid = null;
      addressView.setOnClickListener(null);
      target.address = null;
      birthdayView.setOnClickListener(null);
      target.birthday = null;
      target.sexGroup = null;
      target.manCheck = null;
      target.womanCheck = null;
      target.noteEt = null;
      mBackIvView.setOnClickListener(null);
    }
  }
}
