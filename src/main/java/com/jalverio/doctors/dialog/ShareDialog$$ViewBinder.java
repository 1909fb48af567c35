/*
 * Binds a ShareDialog's share grid and cancel button to its fields, sending grid taps to
 * onShareClick with the tapped position and cancel taps to onViewClicked. The returned unbinder
 * keeps both views, so unbind can detach their listeners before clearing the target's fields, and
 * it can be used only once.
 */
package com.jalverio.doctors.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class ShareDialog$$ViewBinder<T extends ShareDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.share_gv, "field 'mShareGv' and method 'onShareClick'");
    target.mShareGv = finder.castView(view, R.id.share_gv, "field 'mShareGv'");
    unbinder.shareGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onShareClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.share_cancle_tv, "field 'mCancleTv' and method 'onViewClicked'");
    target.mCancleTv = finder.castView(view, R.id.share_cancle_tv, "field 'mCancleTv'");
    unbinder.cancleTvView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShareDialog> implements Unbinder {
    private T target;

    View shareGvView;
    View cancleTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of silently doing
      // nothing.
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
