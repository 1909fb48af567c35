package com.jalverio.doctors.activity;

import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.utils.AppPay;

/**
 * Lazily creates one AppPay per activity and reuses it for every pay call, so the listener passed
 * on the first call stays in effect.
 */
public class PayActivity extends BaseActivity {
    private AppPay pay;

    public void pay(String paySn, String orderTitle, float payAmount, int payMethod, AppPay.OnPayListener listener) {
        if (pay == null) {
            pay = new AppPay(this, listener);
        }
        pay.pay(paySn, orderTitle, payAmount, payMethod);
    }
}
