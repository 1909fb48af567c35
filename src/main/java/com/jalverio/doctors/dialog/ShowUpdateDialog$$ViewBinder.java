/*
 * Connects the update dialog's layout to its fields and click handler. bind looks up the
 * description text, the cancel button, the divider line and the upgrade button by id and stores
 * them on the target. Both buttons get listeners that call the same onViewClicked with the clicked
 * view, so the target tells them apart by id. The returned unbinder keeps the two clickable views
 * to detach their listeners and null every bound field.
 */
package com.jalverio.doctors.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class ShowUpdateDialog$$ViewBinder<T extends ShowUpdateDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description and divider have no listener, so only the two buttons are kept in the
    // unbinder.
    view = finder.findRequiredView(source, R.id.m_desc_tv, "field 'mDescTv'");
    target.mDescTv = finder.castView(view, R.id.m_desc_tv, "field 'mDescTv'");
    view = finder.findRequiredView(source, R.id.m_cancle_tv, "field 'mCancleTv' and method 'onViewClicked'");
    target.mCancleTv = finder.castView(view, R.id.m_cancle_tv, "field 'mCancleTv'");
    unbinder.cancleTvView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // line is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.m_line_view, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.m_upgrade_tv, "field 'mUpgradeTv' and method 'onViewClicked'");
    target.mUpgradeTv = finder.castView(view, R.id.m_upgrade_tv, "field 'mUpgradeTv'");
    unbinder.upgradeTvView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Passing the clicked view lets onViewClicked switch on its id.
          target.onViewClicked(p0);
        }
      });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ShowUpdateDialog> implements Unbinder {
    private T target;

    View cancleTvView;

    View upgradeTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mDescTv = null;

      // Listeners are removed before the fields are nulled so no click reaches a target whose
      // views are gone.
      cancleTvView.setOnClickListener(null);
      target.mCancleTv = null;
      target.line = null;

      upgradeTvView.setOnClickListener(null);
      target.mUpgradeTv = null;
    }
  }
}
