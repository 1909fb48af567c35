/*
 * ButterKnife binder for DownloadZxingDialog that finds code_img and stores it in codeImg. It also
 * attaches click handlers to the cancal, download and share views, and each handler forwards to
 * onViewClick. Those three views are kept in the unbinder so unbind can detach their listeners and
 * clear the image field. A second unbind throws IllegalStateException.
 */
package com.jalverio.doctors.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class DownloadZxingDialog$$ViewBinder<T extends com.jalverio.doctors.dialog.DownloadZxingDialog>
 implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.code_img, "field 'codeImg'");
    target.codeImg = (ImageView) finder.castView(view, R.id.code_img, "field 'codeImg'");
    // The view is required; if it is missing, the lookup fails with an error naming onViewClick.
    view = finder.findRequiredView(source, R.id.cancal, "method 'onViewClick'");
    unbinder.cancalView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // dispatch has been released, so a fast double tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.download, "method 'onViewClick'");
    unbinder.downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share, "method 'onViewClick'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.doctors.dialog.DownloadZxingDialog> implements Unbinder {
    private T target;

    View cancalView;

    View downloadView;

    View shareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the bound field and removes all three click listeners, so the views no longer point
     * back to the dialog.
     */
    protected void unbind(T target) {
      target.codeImg = null;

      cancalView.setOnClickListener(null);

      downloadView.setOnClickListener(null);

      shareView.setOnClickListener(null);
    }
  }
}
