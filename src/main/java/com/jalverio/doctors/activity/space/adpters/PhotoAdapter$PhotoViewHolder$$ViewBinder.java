/*
 * Connects the three image views of a PhotoViewHolder to the views with matching ids in the
 * source. findRequiredView makes binding fail if any of them is missing. The returned unbinder
 * clears those same three fields, and only once.
 */
package com.jalverio.doctors.activity.space.adpters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class PhotoAdapter$PhotoViewHolder$$ViewBinder<T extends PhotoAdapter.PhotoViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first and returned only after all three fields have been set.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
        target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
        view = finder.findRequiredView(source, R.id.imgDelect, "field 'imgDelect'");
        target.imgDelect = finder.castView(view, R.id.imgDelect, "field 'imgDelect'");
        view = finder.findRequiredView(source, R.id.imgAdd, "field 'imgAdd'");
        target.imgAdd = finder.castView(view, R.id.imgAdd, "field 'imgAdd'");
        return unbinder;
    }

    /**
     * Protected so a subclass can return its own unbinder that clears more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends PhotoAdapter.PhotoViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws, because the first one sets target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.imgPhoto = null;
            target.imgDelect = null;
            target.imgAdd = null;
        }
    }
}
