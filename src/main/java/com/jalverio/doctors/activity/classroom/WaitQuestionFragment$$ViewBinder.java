/*
 * Binds WaitQuestionFragment's RecyclerView and empty-state layout from a source view, by their
 * ids, and returns an unbinder that sets both fields back to null. Both lookups are required, so
 * binding fails if either id is absent.
 */
package com.jalverio.doctors.activity.classroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class WaitQuestionFragment$$ViewBinder<T extends com.jalverio.doctors.activity.classroom.WaitQuestionFragment>
		implements
			ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.questionList, "field 'questionList'");
		// The cast checks the found view against the field's type before it is assigned.
		target.questionList = finder.castView(view, R.id.questionList, "field 'questionList'");
		view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
		target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.classroom.WaitQuestionFragment>
			implements
				Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// target is nulled after the first unbind, so calling unbind twice throws instead of
			// clearing the fields again.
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
