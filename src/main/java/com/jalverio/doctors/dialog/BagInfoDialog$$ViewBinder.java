/*
 * Connects the six views of BagInfoDialog to their layout ids: the image, the cancel and confirm
 * buttons, the bottom background, the title and the info text. It returns an Unbinder that clears
 * them again. Binding and unbinding touch the same six fields, so a newly bound view has to appear
 * in both places.
 */
package com.jalverio.doctors.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverio.doctors.R;

public class BagInfoDialog$$ViewBinder<T extends BagInfoDialog> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    BagInfoDialog$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    
    View view;
    view = finder.findRequiredView(source, R.id.sdvImage, "field 'sdvImage'");
    target.sdvImage = finder.castView(view, R.id.sdvImage, "field 'sdvImage'");
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.vwBottomBg, "field 'vwBottomBg'");
    // vwBottomBg is declared as a plain View, so it is assigned directly without a cast.
    target.vwBottomBg = view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.btnSure, "field 'btnSure'");
    target.btnSure = finder.castView(view, R.id.btnSure, "field 'btnSure'");
    return unbinder;
  }

  protected BagInfoDialog$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new BagInfoDialog$$ViewBinder.InnerUnbinder<T>(target);
  }

  /**
   * Holds the dialog only until unbind. Clearing target makes a repeated unbind throw instead of
   * clearing the fields a second time.
   */
  protected static class InnerUnbinder<T extends BagInfoDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This method is protected and not final, so a subclassed binder can override it to clear more
     * fields. The final unbind() still guards against repeated calls and drops the target
     * afterwards.
     */
    protected void unbind(T target) {
      target.sdvImage = null;
      target.btnCancel = null;
      target.vwBottomBg = null;
      target.tvTitle = null;
      target.tvInfo = null;
      target.btnSure = null;
    }
  }
}
