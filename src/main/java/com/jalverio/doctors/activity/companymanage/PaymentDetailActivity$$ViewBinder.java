/*
 * Connects PaymentDetailActivity's annotated fields and back-button handler to the views in its
 * layout, and returns an Unbinder that later clears them. bind looks up each view by id, casts it
 * to the field's type and assigns it to the target; the back button gets a debounced click
 * listener that calls onViewClicked. InnerUnbinder keeps that button so unbind can remove the
 * listener and null every bound field.
 */
package com.jalverio.doctors.activity.companymanage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.weavey.loading.lib.LoadingLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PaymentDetailActivity$$ViewBinder<T extends PaymentDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView is given a description naming the field, for use when the id is absent from
    // the layout.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.<TextView>castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_payment_lv, "field 'mPaymentLv'");
    target.mPaymentLv = finder.<ListViewForScrollView>castView(view, R.id.m_payment_lv, "field 'mPaymentLv'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.<ListenerScrollView>castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.<TextView>castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = finder.<PtrClassicFrameLayout>castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.<LoadingLayout>castView(view, R.id.loading, "field 'loading'");
    // The back button is not stored on the activity, only on the unbinder, so unbind can detach
    // its listener.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    // DebouncingOnClickListener routes clicks through doClick, which calls the activity's @OnClick
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PaymentDetailActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works only once. The target is nulled afterwards, so a second call throws instead
      // of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mPaymentLv = null;
      target.scrollview = null;
      target.text = null;
      target.refreshPtr = null;
      target.loading = null;

      // The listener is removed so the button no longer calls into the activity after unbinding.
      backView.setOnClickListener(null);
    }
  }
}
