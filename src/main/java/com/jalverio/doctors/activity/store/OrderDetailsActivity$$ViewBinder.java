/*
 * Connects OrderDetailsActivity's annotated fields to the views with matching ids in the layout,
 * and sends clicks on the back, paid and call views to onViewClicked through debouncing listeners.
 * bind assigns every field in declaration order and keeps the three clickable views in the
 * returned InnerUnbinder. Calling unbind on that object nulls the fields and detaches the
 * listeners, which can happen only once per binding.
 */
package com.jalverio.doctors.activity.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.personal.baseutils.widget.ListViewForScrollView;

/**
 * Every lookup uses findRequiredView, so a missing id fails at bind time with the descriptive
 * string passed along. castView fails if the found view is not of the field's declared type.
 */
public class OrderDetailsActivity$$ViewBinder<T extends com.jalverio.doctors.activity.store.OrderDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_addr_tv, "field 'mAddrTv'");
    target.mAddrTv = finder.castView(view, R.id.m_addr_tv, "field 'mAddrTv'");
    view = finder.findRequiredView(source, R.id.m_userinfo_tv, "field 'mUserinfoTv'");
    target.mUserinfoTv = finder.castView(view, R.id.m_userinfo_tv, "field 'mUserinfoTv'");
    view = finder.findRequiredView(source, R.id.m_store_name_tv, "field 'mStoreNameTv'");
    target.mStoreNameTv = finder.castView(view, R.id.m_store_name_tv, "field 'mStoreNameTv'");
    view = finder.findRequiredView(source, R.id.m_goods_lv, "field 'mGoodsLv'");
    target.mGoodsLv = finder.castView(view, R.id.m_goods_lv, "field 'mGoodsLv'");
    view = finder.findRequiredView(source, R.id.m_freight_tv, "field 'mFreightTv'");
    target.mFreightTv = finder.castView(view, R.id.m_freight_tv, "field 'mFreightTv'");
    view = finder.findRequiredView(source, R.id.m_point_discount_tv, "field 'mPointDiscountTv'");
    target.mPointDiscountTv = finder.castView(view, R.id.m_point_discount_tv, "field 'mPointDiscountTv'");
    view = finder.findRequiredView(source, R.id.m_coupon_discount_tv, "field 'mCouponDiscountTv'");
    target.mCouponDiscountTv = finder.castView(view, R.id.m_coupon_discount_tv, "field 'mCouponDiscountTv'");
    view = finder.findRequiredView(source, R.id.m_total_price_tv, "field 'mTotalPriceTv'");
    target.mTotalPriceTv = finder.castView(view, R.id.m_total_price_tv, "field 'mTotalPriceTv'");
    view = finder.findRequiredView(source, R.id.m_order_code_tv, "field 'mOrderCodeTv'");
    target.mOrderCodeTv = finder.castView(view, R.id.m_order_code_tv, "field 'mOrderCodeTv'");
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_pay_time_tv, "field 'mPayTimeTv'");
    target.mPayTimeTv = finder.castView(view, R.id.m_pay_time_tv, "field 'mPayTimeTv'");
    view = finder.findRequiredView(source, R.id.m_send_time_tv, "field 'mSendTimeTv'");
    target.mSendTimeTv = finder.castView(view, R.id.m_send_time_tv, "field 'mSendTimeTv'");
    view = finder.findRequiredView(source, R.id.m_complete_time_tv, "field 'mCompleteTimeTv'");
    target.mCompleteTimeTv = finder.castView(view, R.id.m_complete_time_tv, "field 'mCompleteTimeTv'");
    view = finder.findRequiredView(source, R.id.m_third_ll, "field 'mThirdLl'");
    target.mThirdLl = finder.castView(view, R.id.m_third_ll, "field 'mThirdLl'");
    view = finder.findRequiredView(source, R.id.m_first_tv, "field 'mFirstTv'");
    target.mFirstTv = finder.castView(view, R.id.m_first_tv, "field 'mFirstTv'");
    view = finder.findRequiredView(source, R.id.m_second_tv, "field 'mSecondTv'");
    target.mSecondTv = finder.castView(view, R.id.m_second_tv, "field 'mSecondTv'");
    view = finder.findRequiredView(source, R.id.m_message_ll, "field 'mMessageLl'");
    target.mMessageLl = finder.castView(view, R.id.m_message_ll, "field 'mMessageLl'");
    view = finder.findRequiredView(source, R.id.m_message_tv, "field 'mMessageTv'");
    target.mMessageTv = finder.castView(view, R.id.m_message_tv, "field 'mMessageTv'");
    view = finder.findRequiredView(source, R.id.m_coupon_ll, "field 'mCouponLl'");
    target.mCouponLl = finder.castView(view, R.id.m_coupon_ll, "field 'mCouponLl'");
    view = finder.findRequiredView(source, R.id.m_addr_ll, "field 'mAddrLl'");
    target.mAddrLl = finder.castView(view, R.id.m_addr_ll, "field 'mAddrLl'");
    view = finder.findRequiredView(source, R.id.m_tip_ll, "field 'mTipLl'");
    target.mTipLl = finder.castView(view, R.id.m_tip_ll, "field 'mTipLl'");
    view = finder.findRequiredView(source, R.id.m_logistics_ll, "field 'mLogisticsLl'");
    target.mLogisticsLl = finder.castView(view, R.id.m_logistics_ll, "field 'mLogisticsLl'");
    view = finder.findRequiredView(source, R.id.m_logistics_lv, "field 'mLogisticsLv'");
    target.mLogisticsLv = finder.castView(view, R.id.m_logistics_lv, "field 'mLogisticsLv'");
    // The paid view is both a field and a click target, so the message names both. It is also
    // stored in the unbinder so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.m_paid_tv, "field 'mPaidTv' and method 'onViewClicked'");
    target.mPaidTv = finder.castView(view, R.id.m_paid_tv, "field 'mPaidTv'");
    unbinder.paidView = view;
    // DebouncingOnClickListener merges rapid repeated taps into one call, so a double tap does not
    // start two activities or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_phone_tv, "field 'mPhoneTv'");
    target.mPhoneTv = finder.castView(view, R.id.m_phone_tv, "field 'mPhoneTv'");
    view = finder.findRequiredView(source, R.id.m_status_tv, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.m_status_tv, "field 'mStatusTv'");
    // The back and call views exist only as click targets; the activity has no fields for them, so
    // only the unbinder keeps a reference.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone, "method 'onViewClicked'");
    unbinder.callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this unbinder to clear the bindings when the views are no longer needed.
    return unbinder;
  }

  /**
   * A protected hook, so a binder for a subclass can return an unbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target together with the three views whose listeners must be removed on unbind.
   */
  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.store.OrderDetailsActivity> implements Unbinder {
    /** The activity whose bindings are cleared. */
    private T target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    View paidView;
    View backView;
    View callView;
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Allowed once per binding: nulling target afterwards makes a second call throw instead of
     * clearing an already-cleared activity.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes the three click listeners, so the detached views no
     * longer call back into the activity.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mAddrTv = null;
      target.mUserinfoTv = null;
      target.mStoreNameTv = null;
      target.mGoodsLv = null;
      target.mFreightTv = null;
      target.mPointDiscountTv = null;
      target.mCouponDiscountTv = null;
      target.mTotalPriceTv = null;
      target.mOrderCodeTv = null;
      target.mTimeTv = null;
      target.mPayTimeTv = null;
      target.mSendTimeTv = null;
      target.mCompleteTimeTv = null;
      target.mThirdLl = null;
      target.mFirstTv = null;
      target.mSecondTv = null;
      target.mMessageLl = null;
      target.mMessageTv = null;
      target.mCouponLl = null;
      target.mAddrLl = null;
      target.mTipLl = null;
      target.mLogisticsLl = null;
      target.mLogisticsLv = null;
      paidView.setOnClickListener(null);
      target.mPaidTv = null;
      target.mPhoneTv = null;
      target.mStatusTv = null;
      backView.setOnClickListener(null);
      callView.setOnClickListener(null);
    }
  }
}
