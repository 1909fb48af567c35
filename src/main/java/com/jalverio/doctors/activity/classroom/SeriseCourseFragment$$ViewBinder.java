/*
 * Binds the three views that SeriseCourseFragment uses, from a source view, by their ids, and
 * returns an unbinder that sets those fields back to null. Each lookup is required, so the bind
 * fails if any of the ids is missing from the layout.
 */
package com.jalverio.doctors.activity.classroom;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class SeriseCourseFragment$$ViewBinder<T extends com.jalverio.doctors.activity.classroom.SeriseCourseFragment>
		implements
			ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		// Each lookup is paired with a cast to the field's declared type, so a view of the wrong
		// class fails here rather than later in the fragment.
		view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
		target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
		view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
		target.listview = finder.castView(view, R.id.listview, "field 'listview'");
		view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
		target.loading = finder.castView(view, R.id.loading, "field 'loading'");
		return unbinder;
	}

	/**
	 * Subclasses can override this to return a different unbinder.
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.classroom.SeriseCourseFragment>
			implements
				Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// Because target is nulled after the first unbind, a second call throws instead of
			// silently doing nothing.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			target.refreshLayout = null;
			target.listview = null;
			target.loading = null;
		}
	}
}
