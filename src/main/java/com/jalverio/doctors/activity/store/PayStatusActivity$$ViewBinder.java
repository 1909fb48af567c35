/*
 * Wires the PayStatusActivity views by id: bind looks up each required view, casts it into the
 * matching field, and for the go-back, detail and back views installs a DebouncingOnClickListener
 * that forwards to onViewClicked. Views carrying listeners are stored in an InnerUnbinder, which
 * bind returns so the bindings can be cleared later.
 */
package com.jalverio.doctors.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

/**
 * Generic over PayStatusActivity subtypes, and it writes the target's fields directly, so those
 * fields must not be private.
 */
public class PayStatusActivity$$ViewBinder<T extends PayStatusActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when the id is absent from the source, using the quoted
        // description in its message, so every bound id must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
        target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
        view = finder.findRequiredView(source, R.id.m_status_tv, "field 'mStatusTv'");
        target.mStatusTv = finder.castView(view, R.id.m_status_tv, "field 'mStatusTv'");
        view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
        target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
        view = finder.findRequiredView(source, R.id.m_type_tv, "field 'mTypeTv'");
        target.mTypeTv = finder.castView(view, R.id.m_type_tv, "field 'mTypeTv'");
        view = finder.findRequiredView(source, R.id.m_order_id_tv, "field 'mOrderIdTv'");
        target.mOrderIdTv = finder.castView(view, R.id.m_order_id_tv, "field 'mOrderIdTv'");
        // The go-back view is kept in the unbinder so its listener can be removed in unbind.
        view = finder.findRequiredView(source, R.id.m_goback_tv, "field 'mGobackTv' and method 'onViewClicked'");
        target.mGobackTv = finder.castView(view, R.id.m_goback_tv, "field 'mGobackTv'");
        unbinder.gobackView = view;
        // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on
        // the main thread, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_detail_tv, "field 'mDetailTv' and method 'onViewClicked'");
        target.mDetailTv = finder.castView(view, R.id.m_detail_tv, "field 'mDetailTv'");
        unbinder.detailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // m_back_iv has no field, only the click binding.
        view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * Creates the unbinder for the given target.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target and the clickable views until unbind releases them.
     */
    protected static class InnerUnbinder<T extends PayStatusActivity> implements Unbinder {
        private T target;
        View gobackView;
        View detailView;
        View backView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because target is nulled after the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears each field and removes the click listeners in the order they were bound.
         */
        protected void unbind(T target) {
            target.mTitleTv = null;
            target.mPicIv = null;
            target.mStatusTv = null;
            target.mPriceTv = null;
            target.mTypeTv = null;
            target.mOrderIdTv = null;
            gobackView.setOnClickListener(null);
            target.mGobackTv = null;
            detailView.setOnClickListener(null);
            target.mDetailTv = null;
            backView.setOnClickListener(null);
        }
    }
}
