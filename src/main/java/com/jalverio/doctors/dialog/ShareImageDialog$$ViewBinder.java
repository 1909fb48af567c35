/*
 * Connects the share dialog's layout to its fields and handlers. bind looks up the grid and the
 * cancel view by id and stores them on the target. It sends a grid item click to onShareClick with
 * the item position, and a cancel click to onViewClicked. It returns an unbinder that keeps both
 * views so it can later remove their listeners and null the fields.
 */
package com.jalverio.doctors.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class ShareImageDialog$$ViewBinder<T extends ShareImageDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing, and the description string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.share_gv, "field 'mShareGv' and method 'onShareClick'");
    target.mShareGv = finder.castView(view, R.id.share_gv, "field 'mShareGv'");
    unbinder.shareGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          // Only the position is forwarded; onShareClick maps positions 0 to 3 to platforms.
          target.onShareClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.share_cancle_tv, "field 'mCancleTv' and method 'onViewClicked'");
    target.mCancleTv = finder.castView(view, R.id.share_cancle_tv, "field 'mCancleTv'");
    unbinder.cancleTvView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    // The caller keeps this unbinder; it is the only holder of the two views needed to detach the
    // listeners.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ShareImageDialog> implements Unbinder {
    private T target;

    View shareGvView;

    View cancleTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so a second call throws instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      ((AdapterView<?>) shareGvView).setOnItemClickListener(null);
      target.mShareGv = null;

      cancleTvView.setOnClickListener(null);
      target.mCancleTv = null;
    }
  }
}
