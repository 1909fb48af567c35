/*
 * Wires SetActivity's views: bind finds each id in source, assigns the four view fields, and
 * attaches a debouncing click listener to eight clickable views. Every listener calls
 * onViewClicked with the clicked view, so the switch on getId there picks the action. The returned
 * InnerUnbinder keeps the clickable views so unbind can remove their listeners and null the
 * target's fields. bind must run before any bound field is read, and unbind can run only once.
 */
package com.jalverio.doctors.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // createUnbinder is protected so a subclass can supply its own InnerUnbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // findRequiredView throws if the id is missing from the layout, naming the field in the
        // message; castView then converts the view to the field's type.
        view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
        // m_unlogin_tv is both a field and a click target, so its view is also kept in the
        // unbinder for listener removal.
        view = finder.findRequiredView(source, R.id.m_unlogin_tv, "field 'mUnLoginTv' and method 'onViewClicked'");
        target.mUnLoginTv = finder.castView(view, R.id.m_unlogin_tv, "field 'mUnLoginTv'");
        unbinder.mUnLoginView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a rapid double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_check_rl, "field 'mCheckRl' and method 'onViewClicked'");
        target.mCheckRl = finder.castView(view, R.id.m_check_rl, "field 'mCheckRl'");
        unbinder.mCheckRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_check_tv, "field 'mCheckTv'");
        target.mCheckTv = finder.castView(view, R.id.m_check_tv, "field 'mCheckTv'");
        // m_back_iv has a click but no field; the unbinder's reference is the only place this view
        // is kept.
        view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        unbinder.mBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.info, "method 'onViewClicked'");
        unbinder.mInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.change_password, "method 'onViewClicked'");
        unbinder.mChangePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.change_phone, "method 'onViewClicked'");
        unbinder.mChangePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.yinsi, "method 'onViewClicked'");
        unbinder.mPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.about, "method 'onViewClicked'");
        unbinder.mAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The caller holds on to this unbinder to release the bindings later.
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target and every clickable view so the bindings made in bind can be undone.
     */
    protected static class InnerUnbinder<T extends SetActivity> implements Unbinder {
        private T target;

        View mUnLoginView;

        View mCheckRlView;

        View mBackView;

        View mInfoView;

        View mChangePasswordView;

        View mChangePhoneView;

        View mPrivacyView;

        View mAboutView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is set to null after the first unbind, so a second call fails here rather
            // than touching a released activity.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Views without a field, such as back, info or about, only have their listeners removed;
         * the bound fields are set to null.
         */
        protected void unbind(T target) {
            target.mTitleTv = null;
            mUnLoginView.setOnClickListener(null);
            target.mUnLoginTv = null;
            mCheckRlView.setOnClickListener(null);
            target.mCheckRl = null;
            target.mCheckTv = null;
            mBackView.setOnClickListener(null);
            mInfoView.setOnClickListener(null);
            mChangePasswordView.setOnClickListener(null);
            mChangePhoneView.setOnClickListener(null);
            mPrivacyView.setOnClickListener(null);
            mAboutView.setOnClickListener(null);
        }
    }
}
