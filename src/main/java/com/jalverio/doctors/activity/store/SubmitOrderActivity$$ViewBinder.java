/*
 * Binds the views of a SubmitOrderActivity layout onto the activity's fields and routes clicks on
 * four views to its onViewClicked method. bind looks up each view by id through the Finder, casts
 * it into the matching target field, and stores each clickable view in the InnerUnbinder so its
 * listener can be removed later. The returned Unbinder clears every field and listener it set,
 * then drops the target, so a second unbind call throws IllegalStateException.
 */
package com.jalverio.doctors.activity.store;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.jalverio.doctors.widget.SwitchButton;
import com.personal.baseutils.widget.ListViewForScrollView;

/**
 * The type bound keeps this binder usable for SubmitOrderActivity and any subclass of it, since it
 * only touches the fields and onViewClicked declared there.
 */
public class SubmitOrderActivity$$ViewBinder<T extends SubmitOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup here is required: if the layout lacks an id, binding fails, and the description
    // string is what appears in that failure message.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_sumbit_price_tv, "field 'mSumbitPriceTv'");
    target.mSumbitPriceTv = finder.castView(view, R.id.m_sumbit_price_tv, "field 'mSumbitPriceTv'");
    view = finder.findRequiredView(source, R.id.m_addr_tv, "field 'mAddrTv'");
    target.mAddrTv = finder.castView(view, R.id.m_addr_tv, "field 'mAddrTv'");
    view = finder.findRequiredView(source, R.id.m_empty_tv, "field 'mEmptyTv'");
    target.mEmptyTv = finder.castView(view, R.id.m_empty_tv, "field 'mEmptyTv'");
    view = finder.findRequiredView(source, R.id.m_userinfo_tv, "field 'mUserinfoTv'");
    target.mUserinfoTv = finder.castView(view, R.id.m_userinfo_tv, "field 'mUserinfoTv'");
    view = finder.findRequiredView(source, R.id.m_store_name_tv, "field 'mStoreNameTv'");
    target.mStoreNameTv = finder.castView(view, R.id.m_store_name_tv, "field 'mStoreNameTv'");
    view = finder.findRequiredView(source, R.id.m_goods_lv, "field 'mGoodsLv'");
    target.mGoodsLv = finder.castView(view, R.id.m_goods_lv, "field 'mGoodsLv'");
    view = finder.findRequiredView(source, R.id.m_discount_num_tv, "field 'mDiscountNumTv'");
    target.mDiscountNumTv = finder.castView(view, R.id.m_discount_num_tv, "field 'mDiscountNumTv'");
    view = finder.findRequiredView(source, R.id.m_discount_price_tv, "field 'mDiscountPriceTv'");
    target.mDiscountPriceTv = finder.castView(view, R.id.m_discount_price_tv, "field 'mDiscountPriceTv'");
    // This view is both a field and a click target, hence the combined description; its reference
    // is also kept on the unbinder for listener removal.
    view = finder.findRequiredView(source, R.id.m_discount_ll, "field 'mDiscountLl' and method 'onViewClicked'");
    target.mDiscountLl = finder.castView(view, R.id.m_discount_ll, "field 'mDiscountLl'");
    unbinder.discountLlView = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding the view to
    // onViewClicked, which tells the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_delivery_tv, "field 'mDeliveryTv'");
    target.mDeliveryTv = finder.castView(view, R.id.m_delivery_tv, "field 'mDeliveryTv'");
    view = finder.findRequiredView(source, R.id.m_delivery_ll, "field 'mDeliveryLl'");
    target.mDeliveryLl = finder.castView(view, R.id.m_delivery_ll, "field 'mDeliveryLl'");
    view = finder.findRequiredView(source, R.id.m_message_et, "field 'mMessageEt'");
    target.mMessageEt = finder.castView(view, R.id.m_message_et, "field 'mMessageEt'");
    view = finder.findRequiredView(source, R.id.m_number_tv, "field 'mNumberTv'");
    target.mNumberTv = finder.castView(view, R.id.m_number_tv, "field 'mNumberTv'");
    view = finder.findRequiredView(source, R.id.m_total_price_tv, "field 'mTotalPriceTv'");
    target.mTotalPriceTv = finder.castView(view, R.id.m_total_price_tv, "field 'mTotalPriceTv'");
    view = finder.findRequiredView(source, R.id.m_submit_tv, "field 'mSubmitTv' and method 'onViewClicked'");
    target.mSubmitTv = finder.castView(view, R.id.m_submit_tv, "field 'mSubmitTv'");
    unbinder.submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.switchButton, "field 'switchButton'");
    target.switchButton = finder.castView(view, R.id.switchButton, "field 'switchButton'");
    // The back and address views are bound only for clicks; no target field receives them, so the
    // unbinder holds the only references used to detach them.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_addr_ll, "method 'onViewClicked'");
    unbinder.addrLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept as a protected factory so a subclass binder can return its own InnerUnbinder subclass
   * with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SubmitOrderActivity> implements Unbinder {
    /**
     * A null target marks the bindings as already cleared.
     */
    private T target;

    /**
     * Views whose click listeners must be detached on unbind.
     */
    View discountLlView;

    View submitTvView;

    View backIvView;

    View addrLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The overload runs before target is nulled because it needs the target to clear its fields.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mSumbitPriceTv = null;
      target.mAddrTv = null;
      target.mEmptyTv = null;
      target.mUserinfoTv = null;
      target.mStoreNameTv = null;
      target.mGoodsLv = null;
      target.mDiscountNumTv = null;
      target.mDiscountPriceTv = null;
      // Listeners are detached through the views stored on the unbinder rather than through target
      // fields, which also covers the back and address views that have no field.
      discountLlView.setOnClickListener(null);
      target.mDiscountLl = null;
      target.mDeliveryTv = null;
      target.mDeliveryLl = null;
      target.mMessageEt = null;
      target.mNumberTv = null;
      target.mTotalPriceTv = null;
      submitTvView.setOnClickListener(null);
      target.mSubmitTv = null;
      target.switchButton = null;

      backIvView.setOnClickListener(null);
      addrLlView.setOnClickListener(null);
    }
  }
}
