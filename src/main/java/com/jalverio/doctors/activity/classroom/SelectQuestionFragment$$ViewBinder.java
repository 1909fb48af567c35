/*
 * Binds the question list and the empty-state view of SelectQuestionFragment and clears them
 * again. bind finds and casts each required view onto the target, then returns an InnerUnbinder
 * holding that target. The unbinder nulls both fields once, and a second call throws.
 */
package com.jalverio.doctors.activity.classroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class SelectQuestionFragment$$ViewBinder<T extends  SelectQuestionFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.questionList, "field 'questionList'");
        target.questionList = (RecyclerView) finder.castView(view, R.id.questionList, "field 'questionList'");
        // The layout id null_view is stored in the field nullView.
        view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
        target.nullView = (LinearLayout) finder.castView(view, R.id.null_view, "field 'nullView'");
        return unbinder;
    }
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }
    protected static class InnerUnbinder<T extends SelectQuestionFragment> implements Unbinder {
        private T target;
        protected InnerUnbinder(T target) {
            this.target = target;
        }
        @Override
        public final void unbind() {
            // target is nulled after the first call, so calling this twice throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }
        protected void unbind(T target) {
            target.questionList = null;
            target.nullView = null;
        }
    }
}
