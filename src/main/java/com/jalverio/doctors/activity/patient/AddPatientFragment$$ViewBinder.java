/*
 * Connects AddPatientFragment's annotated fields to the views of an inflated layout and returns an
 * object that undoes the binding. bind looks up each id in source through the Finder, casts the
 * view to the field's type and stores it on the target. For address, birthday and save it also
 * installs a click listener that calls the target's onViewClicked, and it records those views on
 * the unbinder. The returned InnerUnbinder later removes those three listeners and nulls every
 * field, and it can be used only once.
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

public class AddPatientFragment$$ViewBinder<T extends AddPatientFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that the clickable views can be recorded on it
    // as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required: the Finder reports a missing id using the quoted description, so
    // the layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.show, "field 'show'");
    target.show = (RelativeLayout) finder.castView(view, R.id.show, "field 'show'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (EditText) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = (EditText) finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.disease_grid, "field 'diseaseGrid'");
    target.diseaseGrid = (GridViewForScrollView) finder.castView(view, R.id.disease_grid, "field 'diseaseGrid'");
    view = finder.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
    target.address = (TextView) finder.castView(view, R.id.address, "field 'address'");
    // The view is kept on the unbinder so that unbind can clear its listener without reading the
    // target's field.
    unbinder.addressView = view;
    // The listener forwards the click to onViewClicked, which switches on the view's id, so one
    // handler serves all three clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'onViewClicked'");
    target.birthday = (TextView) finder.castView(view, R.id.birthday, "field 'birthday'");
    unbinder.birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sex_group, "field 'sexGroup'");
    target.sexGroup = (RadioGroup) finder.castView(view, R.id.sex_group, "field 'sexGroup'");
    view = finder.findRequiredView(source, R.id.man_check, "field 'manCheck'");
    target.manCheck = (RadioButton) finder.castView(view, R.id.man_check, "field 'manCheck'");
    view = finder.findRequiredView(source, R.id.woman_check, "field 'womanCheck'");
    target.womanCheck = (RadioButton) finder.castView(view, R.id.woman_check, "field 'womanCheck'");
    view = finder.findRequiredView(source, R.id.note_et, "field 'noteEt'");
    target.noteEt = (EditText) finder.castView(view, R.id.note_et, "field 'noteEt'");
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = (TextView) finder.castView(view, R.id.save, "field 'save'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * The factory is protected so that a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddPatientFragment> implements Unbinder {
    private T target;

    View addressView;

    View birthdayView;

    View saveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: after unbind it is null, so a second call throws instead
      // of touching the cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.show = null;
      target.name = null;
      target.phone = null;
      target.diseaseGrid = null;
      // Clearing the listener means the view no longer holds the listener that captured the
      // fragment.
      addressView.setOnClickListener(null);
      target.address = null;
      birthdayView.setOnClickListener(null);
      target.birthday = null;
      target.sexGroup = null;
      target.manCheck = null;
      target.womanCheck = null;
      target.noteEt = null;
      saveView.setOnClickListener(null);
      target.save = null;
    }
  }
}
