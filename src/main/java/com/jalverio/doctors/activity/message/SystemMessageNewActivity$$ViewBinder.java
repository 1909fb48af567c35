/*
 * Wires SystemMessageNewActivity's views for ButterKnife. bind looks up the title text view and
 * the swipe list by id and assigns them to the activity's fields. It also routes clicks on the
 * back button to onViewClicked through a debouncing listener. The returned unbinder clears those
 * fields and the click listener.
 */
package com.jalverio.doctors.activity.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.jalverio.doctors.R;

public class SystemMessageNewActivity$$ViewBinder<T extends SystemMessageNewActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.system_lv, "field 'systemLv'");
        target.systemLv = finder.castView(view, R.id.system_lv, "field 'systemLv'");
        view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        // The back button has no field on the activity, so the unbinder keeps it in order to
        // remove its click listener later.
        unbinder.mBackIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SystemMessageNewActivity> implements Unbinder {
        private T target;

        View mBackIv;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is set to null after the first unbind, so a second call throws instead of
            // touching the cleared views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mTitleTv = null;
            target.systemLv = null;
            mBackIv.setOnClickListener(null);
        }
    }
}
