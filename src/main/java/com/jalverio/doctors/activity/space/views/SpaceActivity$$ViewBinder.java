/*
 * Connects SpaceActivity's bound fields to the views in its layout, routes clicks on the three
 * buttons to onViewClicked, and later undoes all of it. bind looks up each id, casts the view to
 * the field's type and stores it on the target. The three clickable views are also saved on an
 * InnerUnbinder so their listeners can be removed later. The returned InnerUnbinder clears every
 * field and listener once when unbind is called, and a repeat call is rejected.
 */
package com.jalverio.doctors.activity.space.views;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverio.doctors.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpaceActivity$$ViewBinder<T extends SpaceActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so the clickable views can be recorded on it as they are
        // found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView reports the quoted description when the id is missing from the layout;
        // plain View fields such as vwTopbg are assigned without castView because no narrower type
        // is needed.
        view = finder.findRequiredView(source, R.id.vwTopbg, "field 'vwTopbg'");
        target.vwTopbg = view;
        view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv'");
        target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
        view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.m_search_iv, "field 'mSearchIv'");
        target.mSearchIv = finder.castView(view, R.id.m_search_iv, "field 'mSearchIv'");
        view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv'");
        target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
        view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv'");
        target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
        view = finder.findRequiredView(source, R.id.m_right_to_iv, "field 'mRightToIv'");
        target.mRightToIv = finder.castView(view, R.id.m_right_to_iv, "field 'mRightToIv'");
        view = finder.findRequiredView(source, R.id.part_line, "field 'partLine'");
        target.partLine = view;
        view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
        target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.vwICON, "field 'vwICON'");
        target.vwICON = view;
        view = finder.findRequiredView(source, R.id.tvHospital, "field 'tvHospital'");
        target.tvHospital = finder.castView(view, R.id.tvHospital, "field 'tvHospital'");
        view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
        target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
        view = finder.findRequiredView(source, R.id.spdPhoto, "field 'spdPhoto'");
        target.spdPhoto = finder.castView(view, R.id.spdPhoto, "field 'spdPhoto'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        // The description names both the field and onViewClicked because this view serves both.
        view = finder.findRequiredView(source, R.id.btnReleaseNow, "field 'btnReleaseNow' and method 'onViewClicked'");
        target.btnReleaseNow = finder.castView(view, R.id.btnReleaseNow, "field 'btnReleaseNow'");
        // Kept on the unbinder so unbind can detach the listener from this exact view.
        unbinder.btnReleaseNowView = view;
        // DebouncingOnClickListener suppresses a click that follows another too closely, then
        // passes the view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.clNothing, "field 'clNothing'");
        target.clNothing = finder.castView(view, R.id.clNothing, "field 'clNothing'");
        view = finder.findRequiredView(source, R.id.vwBtm, "field 'vwBtm'");
        target.vwBtm = view;
        // Same pattern as btnReleaseNow: cast field, view saved on the unbinder, debounced click
        // into onViewClicked.
        view = finder.findRequiredView(source, R.id.btnDrafts, "field 'btnDrafts' and method 'onViewClicked'");
        target.btnDrafts = finder.castView(view, R.id.btnDrafts, "field 'btnDrafts'");
        unbinder.btnDraftsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnCreate, "field 'btnCreate' and method 'onViewClicked'");
        target.btnCreate = finder.castView(view, R.id.btnCreate, "field 'btnCreate'");
        unbinder.btnCreateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lsRealse, "field 'lsRealse'");
        target.lsRealse = finder.castView(view, R.id.lsRealse, "field 'lsRealse'");
        // Bound while still inside llRoot; SpaceActivity later moves this view into the list
        // header, and the field keeps pointing at the same view.
        view = finder.findRequiredView(source, R.id.clDoctorInfo, "field 'clDoctorInfo'");
        target.clDoctorInfo = finder.castView(view, R.id.clDoctorInfo, "field 'clDoctorInfo'");
        view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
        target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
        view = finder.findRequiredView(source, R.id.imgDetailMoreInfo, "field 'imgDetailMoreInfo'");
        target.imgDetailMoreInfo = finder.castView(view, R.id.imgDetailMoreInfo, "field 'imgDetailMoreInfo'");
        // The caller keeps this to release the bindings.
        return unbinder;
    }

    /**
     * Overridable so a subclass binder can supply its own InnerUnbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Clears the bound views and click listeners of the target.
     */
    protected static class InnerUnbinder<T extends SpaceActivity> implements Unbinder {
        /**
         * Becomes null once unbind has run, which marks the bindings as cleared.
         */
        private T target;
        View btnReleaseNowView;
        View btnDraftsView;
        View btnCreateView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws instead of running on a null target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls every bound field and removes each button's click listener through the view saved
         * during bind, before dropping that button's field.
         */
        protected void unbind(T target) {
            target.vwTopbg = null;
            target.mBackIv = null;
            target.mTitleTv = null;
            target.mSearchIv = null;
            target.mRightTv = null;
            target.mRightIv = null;
            target.mRightToIv = null;
            target.partLine = null;
            target.mBackgroudLl = null;
            target.tvName = null;
            target.vwICON = null;
            target.tvHospital = null;
            target.tvDetail = null;
            target.spdPhoto = null;
            target.refreshLayout = null;
            btnReleaseNowView.setOnClickListener(null);
            target.btnReleaseNow = null;
            target.clNothing = null;
            target.vwBtm = null;
            btnDraftsView.setOnClickListener(null);
            target.btnDrafts = null;
            btnCreateView.setOnClickListener(null);
            target.btnCreate = null;
            target.lsRealse = null;
            target.clDoctorInfo = null;
            target.llRoot = null;
            target.imgDetailMoreInfo = null;
        }
    }
}
