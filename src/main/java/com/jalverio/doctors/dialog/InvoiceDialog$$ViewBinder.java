/*
 * Wires the views of an InvoiceDialog layout into the dialog's fields, routes eleven clickable
 * views to its one onViewClicked handler, and can later undo that wiring. bind looks up each view
 * by id in the given source and casts it to the field's type before storing it on the target. For
 * clickable views it also records the view in an InnerUnbinder and attaches a debouncing click
 * listener. The returned InnerUnbinder is what reverses this: its unbind clears those listeners,
 * nulls every bound field and may be called only once.
 */
package com.jalverio.doctors.dialog;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.jalverio.doctors.widget.X5WebView;

/**
 * T is bounded by InvoiceDialog so the binder can write the dialog's package-private view fields
 * and call onViewClicked directly, which works because both classes share a package.
 */
public class InvoiceDialog$$ViewBinder<T extends InvoiceDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as it is bound; createUnbinder is
    // the hook a subclass can override to supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for every lookup; only the reference copied into the target or the unbinder outlives
    // the next step.
    View view;
    view = finder.findRequiredView(source, R.id.webInvoice, "field 'webInvoice'");
    // castView checks the found view against the field's declared type, here X5WebView, and throws
    // with the description if the layout holds a different class.
    target.webInvoice = finder.castView(view, R.id.webInvoice, "field 'webInvoice'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.vwTop, "field 'vwTop'");
    // vwTop is declared as a plain View, so no cast is needed; vwLine1 and vwLine2 below follow
    // the same rule.
    target.vwTop = view;
    view = finder.findRequiredView(source, R.id.tvInvoiceTitle, "field 'tvInvoiceTitle'");
    target.tvInvoiceTitle = finder.castView(view, R.id.tvInvoiceTitle, "field 'tvInvoiceTitle'");
    // The description names both the field and the method because this view also gets a click
    // handler; the text only appears in the failure message.
    view = finder.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = finder.castView(view, R.id.btnClose, "field 'btnClose'");
    // Kept on the unbinder as well as the target so unbind can remove the listener through its own
    // handle, whatever later happens to the target's field.
    unbinder.btnCloseView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one is released on
    // the next frame, so a fast double tap reaches onViewClicked once. Every handler forwards the
    // clicked view, and onViewClicked tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvBack is a TextView but still gets a click handler; attaching a listener only needs a View.
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = finder.castView(view, R.id.tvBack, "field 'tvBack'");
    unbinder.tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvInvoiceType, "field 'tvInvoiceType'");
    target.tvInvoiceType = finder.castView(view, R.id.tvInvoiceType, "field 'tvInvoiceType'");
    // The choice buttons come in pairs (normal/VAT, electronic/paper, people/unit, detail/sort);
    // each member of a pair is bound on its own and both share the one handler.
    view = finder.findRequiredView(source, R.id.btnNormalInvoice, "field 'btnNormalInvoice' and method 'onViewClicked'");
    target.btnNormalInvoice = finder.castView(view, R.id.btnNormalInvoice, "field 'btnNormalInvoice'");
    unbinder.btnNormalInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnVATInvoice, "field 'btnVATInvoice' and method 'onViewClicked'");
    target.btnVATInvoice = finder.castView(view, R.id.btnVATInvoice, "field 'btnVATInvoice'");
    unbinder.btnVATInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnElectronicInvoice, "field 'btnElectronicInvoice' and method 'onViewClicked'");
    target.btnElectronicInvoice = finder.castView(view, R.id.btnElectronicInvoice, "field 'btnElectronicInvoice'");
    unbinder.btnElectronicInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnPaperInvoice, "field 'btnPaperInvoice' and method 'onViewClicked'");
    target.btnPaperInvoice = finder.castView(view, R.id.btnPaperInvoice, "field 'btnPaperInvoice'");
    unbinder.btnPaperInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvInvoiceHeader, "field 'tvInvoiceHeader'");
    target.tvInvoiceHeader = finder.castView(view, R.id.tvInvoiceHeader, "field 'tvInvoiceHeader'");
    view = finder.findRequiredView(source, R.id.btnPeople, "field 'btnPeople' and method 'onViewClicked'");
    target.btnPeople = finder.castView(view, R.id.btnPeople, "field 'btnPeople'");
    unbinder.btnPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnUnit, "field 'btnUnit' and method 'onViewClicked'");
    target.btnUnit = finder.castView(view, R.id.btnUnit, "field 'btnUnit'");
    unbinder.btnUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Input fields get no listener and no unbinder entry, so unbinding them is only a matter of
    // nulling the field.
    view = finder.findRequiredView(source, R.id.edtTaxpayerName, "field 'edtTaxpayerName'");
    target.edtTaxpayerName = finder.castView(view, R.id.edtTaxpayerName, "field 'edtTaxpayerName'");
    view = finder.findRequiredView(source, R.id.edtTaxpayerNo, "field 'edtTaxpayerNo'");
    target.edtTaxpayerNo = finder.castView(view, R.id.edtTaxpayerNo, "field 'edtTaxpayerNo'");
    view = finder.findRequiredView(source, R.id.tvRec, "field 'tvRec'");
    target.tvRec = finder.castView(view, R.id.tvRec, "field 'tvRec'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.edtPhone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edtPhone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.vwLine1, "field 'vwLine1'");
    target.vwLine1 = view;
    view = finder.findRequiredView(source, R.id.tvEmail, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tvEmail, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.edtEmail, "field 'edtEmail'");
    target.edtEmail = finder.castView(view, R.id.edtEmail, "field 'edtEmail'");
    view = finder.findRequiredView(source, R.id.vwLine2, "field 'vwLine2'");
    target.vwLine2 = view;
    view = finder.findRequiredView(source, R.id.tvInvoiceContentTitle, "field 'tvInvoiceContentTitle'");
    target.tvInvoiceContentTitle = finder.castView(view, R.id.tvInvoiceContentTitle, "field 'tvInvoiceContentTitle'");
    view = finder.findRequiredView(source, R.id.btnInvoiceContentDetail, "field 'btnInvoiceContentDetail' and method 'onViewClicked'");
    target.btnInvoiceContentDetail = finder.castView(view, R.id.btnInvoiceContentDetail, "field 'btnInvoiceContentDetail'");
    unbinder.btnInvoiceContentDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnInvoiceContentSort, "field 'btnInvoiceContentSort' and method 'onViewClicked'");
    target.btnInvoiceContentSort = finder.castView(view, R.id.btnInvoiceContentSort, "field 'btnInvoiceContentSort'");
    unbinder.btnInvoiceContentSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvInvoiceContentMark, "field 'tvInvoiceContentMark'");
    target.tvInvoiceContentMark = finder.castView(view, R.id.tvInvoiceContentMark, "field 'tvInvoiceContentMark'");
    view = finder.findRequiredView(source, R.id.scvContent, "field 'scvContent'");
    target.scvContent = finder.castView(view, R.id.scvContent, "field 'scvContent'");
    // Last clickable view bound; its click leads onViewClicked into doSure.
    view = finder.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = finder.castView(view, R.id.btnSure, "field 'btnSure'");
    unbinder.btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.edtBankName, "field 'edtBankName'");
    target.edtBankName = finder.castView(view, R.id.edtBankName, "field 'edtBankName'");
    view = finder.findRequiredView(source, R.id.edtBankAccount, "field 'edtBankAccount'");
    target.edtBankAccount = finder.castView(view, R.id.edtBankAccount, "field 'edtBankAccount'");
    view = finder.findRequiredView(source, R.id.edtCompanyAddress, "field 'edtCompanyAddress'");
    target.edtCompanyAddress = finder.castView(view, R.id.edtCompanyAddress, "field 'edtCompanyAddress'");
    view = finder.findRequiredView(source, R.id.edtCompanyPhone, "field 'edtCompanyPhone'");
    target.edtCompanyPhone = finder.castView(view, R.id.edtCompanyPhone, "field 'edtCompanyPhone'");
    // clytInvoiceInfo is cast to ConstraintLayout, which is why that type is imported here.
    view = finder.findRequiredView(source, R.id.clytInvoiceInfo, "field 'clytInvoiceInfo'");
    target.clytInvoiceInfo = finder.castView(view, R.id.clytInvoiceInfo, "field 'clytInvoiceInfo'");
    // Reached only when every lookup succeeded, so every field is non-null; a failure partway
    // through throws before this, leaving earlier fields set and handing back no unbinder.
    return unbinder;
  }

  /**
   * Returns a fresh unbinder tied to target; a subclass of the binder can override it to add its
   * own cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus the eleven views that received click listeners; the other views need no
   * handle because clearing them only means nulling the target's field.
   */
  protected static class InnerUnbinder<T extends InvoiceDialog> implements Unbinder {
    /**
     * Set to null after the first unbind, which is how a repeated call is detected.
     */
    private T target;

    View btnCloseView;
    View tvBackView;
    View btnNormalInvoiceView;
    View btnVATInvoiceView;
    View btnElectronicInvoiceView;
    View btnPaperInvoiceView;
    View btnPeopleView;
    View btnUnitView;
    View btnInvoiceContentDetailView;
    View btnInvoiceContentSortView;
    View btnSureView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears fields in the same order bind set them. For each clickable view it first removes the
     * listener through the stored handle, which releases the anonymous listener and the target it
     * captured. An override that skips super leaves those listeners attached.
     */
    protected void unbind(T target) {
      target.webInvoice = null;
      target.progressBar = null;
      target.vwTop = null;
      target.tvInvoiceTitle = null;
      btnCloseView.setOnClickListener(null);
      target.btnClose = null;
      tvBackView.setOnClickListener(null);
      target.tvBack = null;
      target.tvInvoiceType = null;
      btnNormalInvoiceView.setOnClickListener(null);
      target.btnNormalInvoice = null;
      btnVATInvoiceView.setOnClickListener(null);
      target.btnVATInvoice = null;
      btnElectronicInvoiceView.setOnClickListener(null);
      target.btnElectronicInvoice = null;
      btnPaperInvoiceView.setOnClickListener(null);
      target.btnPaperInvoice = null;
      target.tvInvoiceHeader = null;
      btnPeopleView.setOnClickListener(null);
      target.btnPeople = null;
      btnUnitView.setOnClickListener(null);
      target.btnUnit = null;
      target.edtTaxpayerName = null;
      target.edtTaxpayerNo = null;
      target.tvRec = null;
      target.tvPhone = null;
      target.edtPhone = null;
      target.vwLine1 = null;
      target.tvEmail = null;
      target.edtEmail = null;
      target.vwLine2 = null;
      target.tvInvoiceContentTitle = null;
      btnInvoiceContentDetailView.setOnClickListener(null);
      target.btnInvoiceContentDetail = null;
      btnInvoiceContentSortView.setOnClickListener(null);
      target.btnInvoiceContentSort = null;
      target.tvInvoiceContentMark = null;
      target.scvContent = null;
      btnSureView.setOnClickListener(null);
      target.btnSure = null;
      target.edtBankName = null;
      target.edtBankAccount = null;
      target.edtCompanyAddress = null;
      target.edtCompanyPhone = null;
      target.clytInvoiceInfo = null;
    }
  }
}
