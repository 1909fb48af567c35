/*
 * Connects AddPatientActivity's annotated fields to the views in its layout and sends clicks on
 * save, address, birthday and back to onViewClicked. bind looks each view up as required, casts it
 * into the target's field, and keeps the four clickable views in an InnerUnbinder. unbind removes
 * those listeners and nulls the fields, and may run only once.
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

public class AddPatientActivity$$ViewBinder<T extends AddPatientActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description string names the field or method in the error raised when the view is
        // missing from the layout.
        view = finder.findRequiredView(source, R.id.show, "field 'show'");
        target.show = finder.castView(view, R.id.show, "field 'show'");
        view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
        target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
        // Clickable views are kept on the unbinder so their listeners can still be removed after
        // the fields are nulled.
        unbinder.rightTvView = view;
        // The debouncing listener suppresses rapid repeat clicks before handing the view to
        // onViewClicked, which switches on its id.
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
        // The back view has no field on the activity; it is looked up only to attach the click
        // handler and is kept for unbinding.
        view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * Hook that lets a subclass supply its own unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target and the four clickable views between bind and unbind.
     */
    protected static class InnerUnbinder<T extends AddPatientActivity> implements Unbinder {
        private T target;

        View rightTvView;
        View addressView;
        View birthdayView;
        View backView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call throws because target is nulled after the first one.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears each listener before nulling its field, so the views no longer call into the
         * activity.
         */
        protected void unbind(T target) {
            target.show = null;
            target.mTitleTv = null;
            rightTvView.setOnClickListener(null);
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
            backView.setOnClickListener(null);
        }
    }
}
