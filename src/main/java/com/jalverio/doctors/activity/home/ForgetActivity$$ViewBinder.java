/*
 * Connects ForgetActivity to its views. bind finds each required view by id in the source and
 * casts it into the matching field. Clicks on the code button, the next button and the back icon
 * go to onViewClicked through debouncing listeners. The three clickable views are also kept in the
 * unbinder, because the back icon has no field and the activity's fields are cleared on unbind.
 * unbind nulls the five fields and detaches the three listeners, and a second call throws
 * IllegalStateException.
 */
package com.jalverio.doctors.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class ForgetActivity$$ViewBinder<T extends ForgetActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before the lookups so each clickable view can be recorded in it
        // as soon as it is found.
        ForgetActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        //设置mTitleTv
        view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");

        //设置mMobileEt
        view = finder.findRequiredView(source, R.id.mobile_et, "field 'mMobileEt'");
        target.mMobileEt = finder.castView(view, R.id.mobile_et, "field 'mMobileEt'");

        //设置mVerifyCodeEt
        view = finder.findRequiredView(source, R.id.verify_code_et, "field 'mVerifyCodeEt'");
        target.mVerifyCodeEt = finder.castView(view, R.id.verify_code_et, "field 'mVerifyCodeEt'");

        //设置mVerifyCodeBtn
        view = finder.findRequiredView(source, R.id.verify_code_btn, "field 'mVerifyCodeBtn' and method 'onViewClicked'");
        target.mVerifyCodeBtn = finder.castView(view, R.id.verify_code_btn, "field 'mVerifyCodeBtn'");
        unbinder.verifyCodeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        //设置mNextBtn
        view = finder.findRequiredView(source, R.id.m_next_btn, "field 'mNextBtn' and method 'onViewClicked'");
        target.mNextBtn = finder.castView(view, R.id.m_next_btn, "field 'mNextBtn'");
        unbinder.nextBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        //设置btn点击事件
        view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        unbinder.backIvView = view;
        // All three listeners call the same onViewClicked, which tells the views apart by their
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        return unbinder;
    }

    /**
     * This method is protected so a subclass binder can supply its own unbinder.
     */
    protected ForgetActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new ForgetActivity$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ForgetActivity> implements Unbinder {
        private T target;

        View verifyCodeBtnView;
        View nextBtnView;
        View backIvView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Clearing target makes any later call to unbind() throw, so unbind(T) runs through it
            // only once.
            target = null;
        }

        protected void unbind(T target) {
            target.mTitleTv = null;
            target.mMobileEt = null;
            target.mVerifyCodeEt = null;
            // Listeners are removed through the unbinder's own references, which stay valid while
            // the activity's fields are nulled alongside them.
            verifyCodeBtnView.setOnClickListener(null);
            target.mVerifyCodeBtn = null;
            nextBtnView.setOnClickListener(null);
            target.mNextBtn = null;
            backIvView.setOnClickListener(null);
        }
    }
}
