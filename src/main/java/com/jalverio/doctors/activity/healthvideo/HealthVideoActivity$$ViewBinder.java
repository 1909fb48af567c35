/*
 * Connects HealthVideoActivity's fields and its back-icon click to views found in the given
 * source, and returns an Unbinder that undoes this. bind looks up each required view by id and
 * casts it into the matching target field. It also records the back icon in the unbinder, because
 * the activity has no field for it and its listener must be removed later. unbind may run only
 * once: it clears the three fields and the back icon's listener.
 */
package com.jalverio.doctors.activity.healthvideo;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.jalverio.doctors.widget.X5WebView;

public class HealthVideoActivity$$ViewBinder<T extends HealthVideoActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so the click view can be stored in it as soon as it is
        // found.
        HealthVideoActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        //设置mTitle
        view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.m_title_tv, "field 'mTitle'");

        //设置progressBar
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");

        //设置mWebView
        view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");

        //设置btn点击事件
        view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        unbinder.backIvView = view;
        // Clicks pass through a debouncing listener and reach onViewClicked with the clicked view,
        // which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        return unbinder;
    }

    /**
     * This method is protected so a subclass binder can return its own unbinder.
     */
    protected HealthVideoActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new HealthVideoActivity$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends HealthVideoActivity> implements Unbinder {
        private T target;

        View backIvView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a second call fails here instead of
            // clearing the bindings again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mTitle = null;
            target.progressBar = null;
            target.mWebView = null;
            backIvView.setOnClickListener(null);
        }
    }
}
