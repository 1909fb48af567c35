/*
 * Connects the survey dialog's icon, go-to button and close button to the dialog's fields, and
 * sends every click on them to the dialog's one click handler. bind finds each view by id, casts
 * it into the target field, keeps it in the unbinder and installs a click listener. The returned
 * unbinder later removes those listeners and nulls the fields. It may be used once per bind.
 */
package com.jalverio.doctors.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverio.doctors.R;

public class QuestionnaireSurveyDialog$$ViewBinder<T extends QuestionnaireSurveyDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with this description if the layout has no such id, so binding
        // stops at the first missing view.
        view = finder.findRequiredView(source, R.id.sdvIcon, "field 'sdvIcon' and method 'onViewClicked'");
        target.sdvIcon = finder.castView(view, R.id.sdvIcon, "field 'sdvIcon'");
        // The view is kept so that unbind can detach its listener without looking it up again.
        unbinder.sdvIconView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap cannot start the survey
        // page twice before the dialog dismisses.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same method, which tells the views apart by view
                // id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnGoto, "field 'btnGoto' and method 'onViewClicked'");
        target.btnGoto = finder.castView(view, R.id.btnGoto, "field 'btnGoto'");
        unbinder.btnGotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = finder.castView(view, R.id.btnClose, "field 'btnClose'");
        unbinder.btnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * createUnbinder is separate so a subclass can return an unbinder that clears extra bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends QuestionnaireSurveyDialog> implements Unbinder {
        private T target;

        View sdvIconView;

        View btnGotoView;

        View btnCloseView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws, because target is set to null after the first call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Listeners are removed before the fields are nulled, so no click can reach a target whose
         * fields are already cleared.
         */
        protected void unbind(T target) {
            sdvIconView.setOnClickListener(null);
            target.sdvIcon = null;

            btnGotoView.setOnClickListener(null);
            target.btnGoto = null;

            btnCloseView.setOnClickListener(null);
            target.btnClose = null;
        }
    }
}
