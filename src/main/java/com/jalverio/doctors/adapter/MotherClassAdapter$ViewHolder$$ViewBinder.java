/*
 * Binds the nine row views of a MotherClassAdapter holder to its fields and returns an unbinder
 * that clears them again. bind finds each id under source through the Finder, casts it to the
 * field's type and stores it, in field order. The one plain View field is stored without a cast.
 * createUnbinder supplies the Unbinder, so a subclass can return one that also clears fields of
 * its own. The unbinder holds the target until its single allowed unbind call.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.jalverio.doctors.widget.RoundImageView;

public class MotherClassAdapter$ViewHolder$$ViewBinder<T extends MotherClassAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // This id must hold a RoundImageView; any other view type there makes castView fail, and
        // the field name appears in that error.
        view = finder.findRequiredView(source, R.id.icon_imageView, "field 'icon'");
        target.icon = (RoundImageView) finder.castView(view, R.id.icon_imageView, "field 'icon'");
        view = finder.findRequiredView(source, R.id.status_textView, "field 'status'");
        target.status = (TextView) finder.castView(view, R.id.status_textView, "field 'status'");
        view = finder.findRequiredView(source, R.id.courseName_textView, "field 'courseName'");
        target.courseName = (TextView) finder.castView(view, R.id.courseName_textView, "field 'courseName'");
        view = finder.findRequiredView(source, R.id.name_textView, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.name_textView, "field 'name'");
        view = finder.findRequiredView(source, R.id.time_textView, "field 'time'");
        target.time = (TextView) finder.castView(view, R.id.time_textView, "field 'time'");
        // The field is typed View, so the found view is stored directly with no cast step.
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
        // Required like the others, so the row layout must contain every one of these nine ids or
        // bind fails.
        view = finder.findRequiredView(source, R.id.unit_textView, "field 'unitTv'");
        target.unitTv = (TextView) finder.castView(view, R.id.unit_textView, "field 'unitTv'");
        view = finder.findRequiredView(source, R.id.icon_living, "field 'iconLiving'");
        target.iconLiving = (ImageView) finder.castView(view, R.id.icon_living, "field 'iconLiving'");
        view = finder.findRequiredView(source, R.id.m_see_tv, "field 'mSeeTv'");
        target.mSeeTv = (TextView) finder.castView(view, R.id.m_see_tv, "field 'mSeeTv'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MotherClassAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Unbinding twice throws, because the first call sets target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            unbind(target);
            // Clearing the reference lets the holder be collected and marks this unbinder as used.
            target = null;
        }

        /**
         * Clears exactly the nine fields bind filled; a subclass can override this to clear more
         * and call through.
         */
        protected void unbind(T target) {
            target.icon = null;
            target.status = null;
            target.courseName = null;
            target.name = null;
            target.time = null;
            target.view = null;
            target.unitTv = null;
            target.iconLiving = null;
            target.mSeeTv = null;
        }
    }
}
