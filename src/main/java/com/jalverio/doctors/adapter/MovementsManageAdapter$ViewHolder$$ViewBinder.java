/*
 * Binds the five row views of a MovementsManageAdapter holder to its fields and returns an
 * unbinder that clears them again. bind finds each id under source through the Finder, casts it to
 * the field's type and stores it. createUnbinder supplies the Unbinder, so a subclass can return
 * one that clears fields of its own. Only one unbind call is allowed, since the unbinder drops its
 * target after the first.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class MovementsManageAdapter$ViewHolder$$ViewBinder<T extends MovementsManageAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent under source, naming the quoted field in
        // the failure message.
        view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
        target.logo = (ImageView) finder.castView(view, R.id.logo, "field 'logo'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = (TextView) finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
        // All five ids are required, so the row layout must contain each of them or bind fails.
        view = finder.findRequiredView(source, R.id.number, "field 'number'");
        target.number = (TextView) finder.castView(view, R.id.number, "field 'number'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MovementsManageAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A repeat unbind throws here, because the first call set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            unbind(target);
            // Dropping the reference lets the holder be collected.
            target = null;
        }

        /**
         * Clears exactly the five fields bind filled; a subclass can override this and call
         * through.
         */
        protected void unbind(T target) {
            target.logo = null;
            target.title = null;
            target.address = null;
            target.time = null;
            target.number = null;
        }
    }
}
