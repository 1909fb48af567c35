/*
 * Shows a payment confirmation dialog with a coupon deduction and tells a listener when pay is
 * tapped. Callers construct it, set the listener and coupon value, then show it. onCreate inflates
 * the layout, sizes the window, binds the views and writes the coupon text once, so a coupon value
 * set after the first show is not displayed. Cancel only dismisses, while pay reports "onclick"
 * with 0 to the listener and then dismisses.
 */
package com.jalverio.doctors.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.doctors.R;
import com.jalverio.doctors.model.OnStatusListenner;
import com.personal.baseutils.utils.Utils;

public class PayGoodsDialog extends Dialog {
    Context context;
    OnStatusListenner onStatusListenner;
    String couponValue;
    @BindView(R.id.m_point_tv)
    TextView mPointTv;
    @BindView(R.id.m_point_amount_tv)
    TextView mPointAmountTv;
    @BindView(R.id.m_pay_tv)
    TextView mPayTv;
    @BindView(R.id.m_cancle_iv)
    ImageView mCancleIv;
    @BindView(R.id.m_coupon_value_tv)
    TextView mCouponValueTv;

    public PayGoodsDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public void setOnStatusListenner(OnStatusListenner onStatusListenner) {
        this.onStatusListenner = onStatusListenner;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_goods);
        // The width leaves 240/1080 of the screen unused, in integer math with the multiply before
        // the divide: a 1080 px screen gives 1080 - 240 = 840, and a 720 px screen gives 720 - 160
        // = 560.
        getWindow().setLayout(Utils.getScreenW(context) - Utils.getScreenW(context) * 240 / 1080, WindowManager.LayoutParams.WRAP_CONTENT);
        // Binding must follow setContentView so the views exist, and initView needs mCouponValueTv
        // to be bound.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        if (Utils.isEmpty(couponValue)) {
            mCouponValueTv.setText("- ¥0");
        } else {
            // For example, a couponValue of "5" shows "- ¥5".
            mCouponValueTv.setText("- ¥" + couponValue);
        }
    }

    @OnClick({R.id.m_cancle_iv, R.id.m_pay_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_cancle_iv:
                dismiss();
                break;
            case R.id.m_pay_tv:
                // The listener is read without a null check, so setOnStatusListenner must be
                // called before the user can tap pay.
                onStatusListenner.status("onclick", 0);
                dismiss();
                break;

        }
    }
}
