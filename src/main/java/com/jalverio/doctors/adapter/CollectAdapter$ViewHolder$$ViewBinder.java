/*
 * Binds the eight views of a collected-product row (image, title, two price texts, share icon,
 * invalid marker, delete button and the row container) onto the fields of a
 * CollectAdapter.ViewHolder, using ButterKnife's Finder to look each id up in the source view and
 * cast it to the field's type. The InnerUnbinder it returns keeps the holder and later sets the
 * same eight fields back to null. The two halves must match: a field bound here but not cleared in
 * unbind would keep its view reachable.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class CollectAdapter$ViewHolder$$ViewBinder<T extends CollectAdapter.ViewHolder>
        implements ViewBinder<T> {
    /**
     * Each view goes through findRequiredView before castView, so a layout that lacks one of these
     * ids fails here instead of leaving a field null. The unbinder is created before any lookup
     * and is handed back to the caller to release the bindings later.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        CollectAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
        target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
        view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
        target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
        view = finder.findRequiredView(source, R.id.m_price, "field 'mPrice'");
        target.mPrice = finder.castView(view, R.id.m_price, "field 'mPrice'");
        view = finder.findRequiredView(source, R.id.m_share_iv, "field 'mShareIv'");
        target.mShareIv = finder.castView(view, R.id.m_share_iv, "field 'mShareIv'");
        view = finder.findRequiredView(source, R.id.m_invalid_iv, "field 'mInvalidIv'");
        target.mInvalidIv = finder.castView(view, R.id.m_invalid_iv, "field 'mInvalidIv'");
        view = finder.findRequiredView(source, R.id.m_delete_btn, "field 'mDeleteBtn'");
        target.mDeleteBtn = finder.castView(view, R.id.m_delete_btn, "field 'mDeleteBtn'");
        view = finder.findRequiredView(source, R.id.m_goods_rl, "field 'mGoodsRl'");
        target.mGoodsRl = finder.castView(view, R.id.m_goods_rl, "field 'mGoodsRl'");
        return unbinder;
    }

    /**
     * Protected so a subclass can return its own InnerUnbinder that clears extra fields.
     */
    protected CollectAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new CollectAdapter$ViewHolder$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CollectAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Works once only: the target reference is dropped after clearing, so a second call throws
         * IllegalStateException instead of clearing a holder that is already cleared.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls exactly the fields set in bind, so the holder no longer points at the row's views.
         */
        protected void unbind(T target) {
            target.mPicIv = null;
            target.mTitleTv = null;
            target.mPriceTv = null;
            target.mPrice = null;
            target.mShareIv = null;
            target.mInvalidIv = null;
            target.mDeleteBtn = null;
            target.mGoodsRl = null;
        }
    }
}
