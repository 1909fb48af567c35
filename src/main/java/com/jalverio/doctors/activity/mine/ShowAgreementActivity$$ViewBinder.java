/*
 * Wires ShowAgreementActivity's views: bind finds m_title_tv and m_back_iv in source, assigns
 * mTitleTv, and puts a debouncing click listener on the back view. The returned InnerUnbinder
 * keeps the back view so unbind can remove its listener and null the field; it can be unbound only
 * once.
 */
package com.jalverio.doctors.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class ShowAgreementActivity$$ViewBinder<T extends ShowAgreementActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        unbinder.mBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The back listener calls the no-argument onViewClicked, since that method ignores
                // which view was tapped.
                target.onViewClicked();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends ShowAgreementActivity> implements Unbinder {
        private T target;

        /**
         * The back view has no field in the activity, so this reference is what lets unbind remove
         * its listener.
         */
        View mBackView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Because target is set to null after the first unbind, a second call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mTitleTv = null;
            mBackView.setOnClickListener(null);
        }
    }
}
