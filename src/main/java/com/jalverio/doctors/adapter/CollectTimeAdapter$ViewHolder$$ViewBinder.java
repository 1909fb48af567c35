/*
 * Binds the two views of a time-group row, the date label and the nested goods list, onto a
 * CollectTimeAdapter.ViewHolder, and returns an unbinder that later clears those same two fields.
 * Each id is looked up as required and cast to its field's type.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.personal.baseutils.widget.ListViewForScrollView;

public class CollectTimeAdapter$ViewHolder$$ViewBinder<T extends CollectTimeAdapter.ViewHolder>
        implements ViewBinder<T> {
    /**
     * A layout without m_time_tv or m_goods_lv makes the required lookup fail here instead of
     * leaving the field null.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        CollectTimeAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
        target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
        view = finder.findRequiredView(source, R.id.m_goods_lv, "field 'mGoodsLv'");
        target.mGoodsLv = finder.castView(view, R.id.m_goods_lv, "field 'mGoodsLv'");
        return unbinder;
    }

    protected CollectTimeAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new CollectTimeAdapter$ViewHolder$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CollectTimeAdapter.ViewHolder> implements
            Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Works only once: after the fields are cleared the target is dropped, so a second call
         * throws IllegalStateException.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mTimeTv = null;
            target.mGoodsLv = null;
        }
    }
}
