/*
 * Binds the five row views of a MovementsJoinAdapter holder to its fields and returns an unbinder
 * that clears them again. bind finds each id under source through the Finder, casts it to the
 * field's type and stores it. createUnbinder supplies the Unbinder, so a subclass can return one
 * that clears more. The unbinder may be used once; a second unbind throws.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class MovementsJoinAdapter$ViewHolder$$ViewBinder<T extends MovementsJoinAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent under source, and the quoted field name is
        // used in that failure's message.
        view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
        target.logo = (ImageView) finder.castView(view, R.id.logo, "field 'logo'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = (TextView) finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.number, "field 'number'");
        target.number = (TextView) finder.castView(view, R.id.number, "field 'number'");
        // Every lookup is required, so the layout must contain all five ids even when the adapter
        // hides the status view.
        view = finder.findRequiredView(source, R.id.status, "field 'status'");
        target.status = (TextView) finder.castView(view, R.id.status, "field 'status'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MovementsJoinAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is set to null after the first unbind, so a repeat call throws here.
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
            target.name = null;
            target.phone = null;
            target.number = null;
            target.status = null;
        }
    }
}
