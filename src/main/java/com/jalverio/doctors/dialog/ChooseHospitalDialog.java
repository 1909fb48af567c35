/*
 * Presents a full-screen popup with a single wheel for picking a hospital from a list fetched from
 * the server, and reports the chosen name and id to an OnHospitalListener on confirm. The
 * constructor hides the second and third wheels of the shared layout and starts the request right
 * away. The wheel gets its adapter and first selection only when the response arrives. A wheel
 * listener keeps hospitalText and hospitalId in step with the current item and enlarges its label.
 */
package com.jalverio.doctors.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.HospitalInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.widget.wheelview.OnWheelChangedListener;
import com.personal.baseutils.widget.wheelview.WheelView;
import com.personal.baseutils.widget.wheelview.adapter.AbstractWheelTextAdapter1;

import java.util.ArrayList;
import java.util.List;
import com.personal.baseutils.utils.ToastUtil;

public class ChooseHospitalDialog extends PopupWindow implements View.OnClickListener {

    private TextView btnSure;
    private TextView btnCancel;

    /**
     * Label sizes for the selected wheel item and for the other items, used both by TextAdapter
     * and by setTextviewSize.
     */
    private int maxTextSize = 24;
    private int minTextSize = 14;
    private WheelView wvHospital;
    private WheelView wvSencond;
    private WheelView wvThird;
    private TextAdapter adapter;
    private TextView mTitleTv;
    /**
     * Starts empty and is replaced by the server list. The wheel listener reads it by the wheel's
     * index, so it must stay aligned with the adapter's list.
     */
    private List<HospitalInfo> hospitalInfos = new ArrayList<>();
    /**
     * The index selected when the list first arrives; nothing in this class changes it.
     */
    private int hospitalIndex = 0;
    private Context context;
    private OnHospitalListener listener;
    private String hospitalText;
    private String hospitalId;


    public ChooseHospitalDialog(Context context) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_wheel, null);
        wvHospital = (WheelView) view.findViewById(R.id.first_wv);
        wvSencond = (WheelView) view.findViewById(R.id.second_wv);
        wvThird = (WheelView) view.findViewById(R.id.third_wv);
        btnSure = (TextView) view.findViewById(R.id.btn_myinfo_sure);
        btnCancel = (TextView) view.findViewById(R.id.btn_myinfo_cancel);
        mTitleTv = (TextView) view.findViewById(R.id.m_title_tv);
        wvSencond.setVisibility(View.GONE);
        wvThird.setVisibility(View.GONE);
        mTitleTv.setText("选择医院");
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A translucent black backdrop fills the screen behind the wheel, since the popup matches
        // its parent in both directions.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        getHospitalList();


        wvHospital.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The text and the id both come from the current index, which relies on the
                // adapter and hospitalInfos holding the same list.
                String currentText = (String) adapter.getItemText(wheel.getCurrentItem());
                hospitalText = currentText;
                hospitalId = hospitalInfos.get(wheel.getCurrentItem()).hospitalId;
                setTextviewSize(currentText, adapter);
            }
        });

    }

    public void setListener(OnHospitalListener listener) {
        this.listener = listener;
    }

    /**
     * 获取医院列表
     */
    private void getHospitalList() {
        RequestParams params = new RequestParams();
        // The wheel is filled only in onSuccess. On onDefeat or onFailure, the message is shown as
        // a toast and the list stays empty.
        HttpRequestUtil.httpRequest(1, Api.getHospital, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                hospitalInfos = response.responseData.hospitalList;
                // The adapter wraps the very list object that hospitalInfos now points to, which
                // keeps the indexes in step.
                adapter = new TextAdapter(context, hospitalInfos, hospitalIndex, maxTextSize, minTextSize);
                wvHospital.setVisibleItems(5);
                wvHospital.setViewAdapter(adapter);
                wvHospital.setCurrentItem(hospitalIndex);
                // An empty list leaves the selection null, so confirming does not call the
                // listener.
                if (hospitalInfos.size() > 0) {
                    hospitalText = hospitalInfos.get(hospitalIndex).hospitalName;
                    hospitalId = hospitalInfos.get(hospitalIndex).hospitalId;
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(context, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(context, msg);
            }
        });

    }

    public interface OnHospitalListener {
        void onClick(String hosName, String id);
    }

    @Override
    public void onClick(View v) {
        // Confirm reports only when both a listener and an id exist; both buttons end in dismiss.
        if (v == btnSure) {
            if (listener != null && hospitalId != null) {
                listener.onClick(hospitalText, hospitalId);
            }
        } else {
            dismiss();
        }
        dismiss();
    }

    /**
     * Walks each view in the adapter's getTestViews list and gives 24 to those whose text equals
     * the current item's text and 14 to the rest. Matching is by text, so two hospitals with the
     * same name are enlarged together.
     */
    public void setTextviewSize(String curriteItemText, TextAdapter adapter) {
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(maxTextSize);
            } else {
                textvew.setTextSize(minTextSize);
            }
        }
    }

    /**
     * Supplies hospital names to the wheel from the list it was built with, using item_birth_year
     * rows whose tempValue TextView holds the text.
     */
    private class TextAdapter extends AbstractWheelTextAdapter1 {
        List<HospitalInfo> list;

        protected TextAdapter(Context context, List<HospitalInfo> list, int currentItem, int maxsize, int minsize) {
            super(context, R.layout.item_birth_year, 0, currentItem, maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // An empty list yields an empty string instead of indexing into it, and the added
            // empty string turns a null name into the text "null".
            return list.size() > 0 ? list.get(index).hospitalName + "" : "";
        }


    }

}
