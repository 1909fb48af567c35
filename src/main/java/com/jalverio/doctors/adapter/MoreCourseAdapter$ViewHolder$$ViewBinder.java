/*
 * Binds the four row views of a MoreCourseAdapter holder to its fields and returns an unbinder
 * that later sets them back to null. bind looks up each id under source through the Finder, casts
 * the view to the field's type and stores it. createUnbinder supplies the Unbinder, so a subclass
 * can return one that clears more fields. The unbinder keeps the target until unbind is called
 * once.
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

public class MoreCourseAdapter$ViewHolder$$ViewBinder<T extends MoreCourseAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is not present under source, and the quoted field
        // name is used in that failure's message, so a layout without this id fails at bind time
        // rather than at first use.
        view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.icon = (ImageView) finder.castView(view, R.id.icon, "field 'icon'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
        target.detail = (LinearLayout) finder.castView(view, R.id.detail, "field 'detail'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MoreCourseAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws instead of passing quietly, because target is set to
            // null after the first call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            unbind(target);
            // Dropping the reference lets the holder be collected and marks this unbinder as
            // spent.
            target = null;
        }

        /**
         * Protected so a subclass can clear its own fields and call this for the four shown here.
         */
        protected void unbind(T target) {
            target.icon = null;
            target.name = null;
            target.title = null;
            target.detail = null;
        }
    }
}
