/*
 * Connects a PatientListFragment to its layout. bind looks up the three required views by id in
 * the source, casts each one to its field's type, stores it on the target and returns an
 * InnerUnbinder that later clears those same fields.
 */
package com.jalverio.doctors.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.jalverio.doctors.widget.MySwipMenuLv;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PatientListFragment$$ViewBinder<T extends PatientListFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first but only returned after all three fields are set, so a
        // caller never gets an unbinder for a half-bound target.
        InnerUnbinder<T> unbinder = this.createUnbinder(target);
        View listView = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = (MySwipMenuLv)finder.castView(listView, R.id.list, "field 'list'");
        View showView = finder.findRequiredView(source, R.id.show, "field 'show'");
        target.show = (LinearLayout)finder.castView(showView, R.id.show, "field 'show'");
        View refreshView = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout)finder.castView(refreshView, R.id.refreshLayout, "field 'refreshLayout'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends PatientListFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The held target is the only record of whether bindings are live, so a second unbind
            // finds null and throws instead of clearing twice.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Nulls exactly the three fields bind assigned.
         */
        protected void unbind(T target) {
            target.list = null;
            target.show = null;
            target.refreshLayout = null;
        }
    }
}
