package com.jalverio.doctors.dialog;

import android.content.Context;

/**
 * The store's province / city picker. Its title shows the located place (setLocal); tapping the
 * title asks the listener to locate again (onRestart).
 */
public class ShopSelectCityDialog extends ChooseCityDialog {
    private OnAddressListener listener;

    public interface OnAddressListener extends ChooseCityDialog.OnAddressListener {
        void onRestart();
    }

    public ShopSelectCityDialog(Context context) {
        super(context);
        setIsHideArea(true);
        mTitleTv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRestart();
            }
        });
    }

    public void setOnAddressListener(OnAddressListener listener) {
        super.setOnAddressListener(listener);
        this.listener = listener;
    }

    public void setLocal(String local) {
        mTitleTv.setText("当前定位：" + local + "（点击重新定位）");
    }
}
