/*
 * Wires RegisterInformationActivity to its layout through ButterKnife's ViewBinder contract. bind
 * looks up each required view by id and casts it into the activity's field. For the six clickable
 * views it also attaches a DebouncingOnClickListener that forwards the tap to onViewClicked, and
 * keeps those views in an InnerUnbinder, which it returns. Calling unbind on that object nulls the
 * activity's view fields and removes the listeners, and a second call throws.
 */
package com.jalverio.doctors.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class RegisterInformationActivity$$ViewBinder<T extends RegisterInformationActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails if the id is not in the layout, and the description string names
        // the field or method in that error.
        view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.sex_rg, "field 'sexRg'");
        target.sexRg = finder.castView(view, R.id.sex_rg, "field 'sexRg'");
        view = finder.findRequiredView(source, R.id.sex_man, "field 'sex_man'");
        target.sex_man = finder.castView(view, R.id.sex_man, "field 'sex_man'");
        view = finder.findRequiredView(source, R.id.sex_woman, "field 'sex_woman'");
        target.sex_woman = finder.castView(view, R.id.sex_woman, "field 'sex_woman'");
        view = finder.findRequiredView(source, R.id.m_birth_tv, "field 'mBirthTv'");
        target.mBirthTv = finder.castView(view, R.id.m_birth_tv, "field 'mBirthTv'");
        view = finder.findRequiredView(source, R.id.card_et, "field 'cardEt'");
        target.cardEt = finder.castView(view, R.id.card_et, "field 'cardEt'");
        view = finder.findRequiredView(source, R.id.m_address_tv, "field 'mAddressTv' and method 'onViewClicked'");
        target.mAddressTv = finder.castView(view, R.id.m_address_tv, "field 'mAddressTv'");
        // The view is kept in the unbinder so its listener can be removed later without looking it
        // up again.
        unbinder.mAddressTvView = view;
        // Every click target forwards to the same onViewClicked, which dispatches on the view id;
        // the debouncing listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_card_left_iv, "field 'mCardLeftIv' and method 'onViewClicked'");
        target.mCardLeftIv = finder.castView(view, R.id.m_card_left_iv, "field 'mCardLeftIv'");
        unbinder.mCardLeftIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_card_right_iv, "field 'mCardRightIv' and method 'onViewClicked'");
        target.mCardRightIv = finder.castView(view, R.id.m_card_right_iv, "field 'mCardRightIv'");
        unbinder.mCardRightIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_job_iv, "field 'mJobIv' and method 'onViewClicked'");
        target.mJobIv = finder.castView(view, R.id.m_job_iv, "field 'mJobIv'");
        unbinder.mJobIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Back and next have no fields in the activity; they get only a click listener, and their
        // views are kept for unbinding.
        view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        unbinder.mBackIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_next_btn, "method 'onViewClicked'");
        unbinder.mNextBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * Overridable hook, so a subclass binder can supply its own unbinder type.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target activity and the six clickable views, which is everything unbind needs to
     * undo what bind set.
     */
    protected static class InnerUnbinder<T extends RegisterInformationActivity> implements Unbinder {
        private T target;

        View mAddressTvView;

        View mCardLeftIvView;

        View mCardRightIvView;

        View mJobIvView;

        View mBackIvView;

        View mNextBtnView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is cleared after the first unbind, so a repeated call fails fast instead of
            // touching views again.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            unbind(target);

            target = null;
        }

        /**
         * For each clickable view, the listener is removed through the stored view before the
         * activity's field is nulled; back and next only lose their listeners.
         */
        protected void unbind(T target) {
            target.mTitleTv = null;
            target.name = null;
            target.sexRg = null;
            target.sex_man = null;
            target.sex_woman = null;
            target.mBirthTv = null;
            target.cardEt = null;
            mAddressTvView.setOnClickListener(null);
            target.mAddressTv = null;
            mCardLeftIvView.setOnClickListener(null);
            target.mCardLeftIv = null;
            mCardRightIvView.setOnClickListener(null);
            target.mCardRightIv = null;
            mJobIvView.setOnClickListener(null);
            target.mJobIv = null;
            mBackIvView.setOnClickListener(null);
            mNextBtnView.setOnClickListener(null);
        }
    }
}
