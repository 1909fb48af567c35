/*
 * Connects MovementsDetailActivity's annotated fields and its click handler to views found in the
 * given source. Each field is looked up by id with findRequiredView, cast to its type and
 * assigned. The back, right-hand and join views get debounced click listeners that forward the
 * clicked view to onViewClicked. Those three views are kept on the returned unbinder, which later
 * nulls every field and removes the listeners.
 */
package com.jalverio.doctors.activity.movements;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class MovementsDetailActivity$$ViewBinder<T extends com.jalverio.doctors.activity.movements.MovementsDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be recorded on it as soon
        // as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description string names the field, and where relevant the method, so a missing id
        // is reported against the member that needed it.
        view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.m_title_tv, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.m_right_tv, "field 'rightTv' and method 'onViewClicked'");
        target.rightTv = finder.castView(view, R.id.m_right_tv, "field 'rightTv'");
        unbinder.rightTvView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
        // calling doClick, so one tap cannot start the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
        target.logo = finder.castView(view, R.id.logo, "field 'logo'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
        target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
        view = finder.findRequiredView(source, R.id.start_time, "field 'startTime'");
        target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
        view = finder.findRequiredView(source, R.id.join_end, "field 'joinEnd'");
        target.joinEnd = finder.castView(view, R.id.join_end, "field 'joinEnd'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
        target.tag = finder.castView(view, R.id.tag, "field 'tag'");
        view = finder.findRequiredView(source, R.id.join_ll, "field 'joinLL' and method 'onViewClicked'");
        target.joinLL = finder.castView(view, R.id.join_ll, "field 'joinLL'");
        unbinder.joinLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.people_grid, "field 'peopleGrid'");
        target.peopleGrid = finder.castView(view, R.id.people_grid, "field 'peopleGrid'");
        view = finder.findRequiredView(source, R.id.number, "field 'number'");
        target.number = finder.castView(view, R.id.number, "field 'number'");
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        // m_back_iv has no field. Only its listener is bound, and the view is kept solely so that
        // unbind can clear that listener.
        view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        unbinder.backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * A protected factory, so a subclass binder can return its own unbinder type.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.movements.MovementsDetailActivity> implements Unbinder {
        private T target;

        View rightTvView;

        View joinLlView;

        View backIvView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Can be called only once: target is nulled afterwards, so a second call throws
         * IllegalStateException.
         */
        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * First nulls every view field so the activity stops referencing the views, then removes
         * the three listeners so the views no longer reach the target through them.
         */
        protected void unbind(T target) {
            target.mTitle = null;
            target.rightTv = null;
            target.logo = null;
            target.title = null;
            target.typeTv = null;
            target.startTime = null;
            target.joinEnd = null;
            target.address = null;
            target.phone = null;
            target.tag = null;
            target.joinLL = null;
            target.peopleGrid = null;
            target.number = null;
            target.tabLayout = null;
            target.viewPager = null;
            rightTvView.setOnClickListener(null);
            joinLlView.setOnClickListener(null);
            backIvView.setOnClickListener(null);
        }
    }
}
