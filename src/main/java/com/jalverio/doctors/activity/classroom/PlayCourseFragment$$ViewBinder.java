/*
 * Binds five views from PlayCourseFragment's layout into the fragment's fields and clears them
 * again later. bind looks up each id in the source, casts the view to the field's type and stores
 * it on the target, then returns an InnerUnbinder that holds the target. Calling unbind on that
 * unbinder nulls the same five fields. createUnbinder and unbind(T) are protected, so a subclass
 * can supply its own unbinder.
 */
package com.jalverio.doctors.activity.classroom;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jalverio.doctors.R;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PlayCourseFragment$$ViewBinder<T extends  PlayCourseFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
        target.loading = (LoadingLayout) finder.castView(view, R.id.loading, "field 'loading'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (ListViewForScrollView) finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
        target.convenientBanner = (ConvenientBanner) finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
        return unbinder;
    }
    /**
     * A subclass can override this hook to return an unbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }
    protected static class InnerUnbinder<T extends PlayCourseFragment> implements Unbinder {
        private T target;
        protected InnerUnbinder(T target) {
            this.target = target;
        }
        @Override
        public final void unbind() {
            // The target is nulled after the first unbind, so calling unbind a second time throws
            // here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }
        /**
         * Clears exactly the fields bind set, so the fragment keeps no view references after
         * unbinding.
         */
        protected void unbind(T target) {
            target.refreshLayout = null;
            target.loading = null;
            target.listview = null;
            target.scrollView = null;
            target.convenientBanner = null;
        }
    }
}
