/*
 * Binds the four views of a common row, the checkbox image, the service name, the clickable row
 * layout and the tip text, onto a CommonAdapter.ViewHolder, and returns an unbinder that later
 * clears those same four fields. Each id is looked up as required and cast to the type of its
 * field.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class CommonAdapter$ViewHolder$$ViewBinder<T extends CommonAdapter.ViewHolder>
        implements ViewBinder<T> {
    /**
     * Every lookup is required, so a layout that lacks one of the four ids fails while binding
     * instead of leaving a field null for getView to hit later.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        CommonAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.m_choose_iv, "field 'mChooseIv'");
        target.mChooseIv = finder.castView(view, R.id.m_choose_iv, "field 'mChooseIv'");
        view = finder.findRequiredView(source, R.id.m_transfer_tv, "field 'mTransferTv'");
        target.mTransferTv = finder.castView(view, R.id.m_transfer_tv, "field 'mTransferTv'");
        view = finder.findRequiredView(source, R.id.m_choose_ll, "field 'mChooseLl'");
        target.mChooseLl = finder.castView(view, R.id.m_choose_ll, "field 'mChooseLl'");
        view = finder.findRequiredView(source, R.id.m_tip_tv, "field 'mTipTv'");
        target.mTipTv = finder.castView(view, R.id.m_tip_tv, "field 'mTipTv'");
        return unbinder;
    }

    protected CommonAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new CommonAdapter$ViewHolder$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CommonAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * The target is set to null after clearing, so this unbinder works once and a second call
         * throws IllegalStateException.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mChooseIv = null;
            target.mTransferTv = null;
            target.mChooseLl = null;
            target.mTipTv = null;
        }
    }
}
