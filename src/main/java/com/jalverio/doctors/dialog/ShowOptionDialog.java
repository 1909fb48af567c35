/*
 * Shows a full-width popup with a list of options in one of two modes. setDatas with a string
 * array makes a single-choice list: tapping a row sends its text and position to the listener and
 * closes the popup. setDatas with a list and type 2 makes a multi-choice service list. It shows
 * the save button and shares a position-to-checked map with the adapter. onClick then joins the
 * checked entries and reports them.
 */
package com.jalverio.doctors.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.CommonAdapter;
import com.jalverio.doctors.model.OnChangeNumberListener;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class ShowOptionDialog<T> extends PopupWindow implements View.OnClickListener {
    Context context;
    ListView mOptionLv;
    OnChangeNumberListener onChoiceListener;
    CommonAdapter commonAdapter;
    List<ProfitInfo> serviceList;
    /**
     * Maps row position to checked state; the adapter gets this same map object, and onClick reads
     * it to build the result.
     */
    HashMap<Integer, Boolean> map = new HashMap<>();
    TextView mSaveTv;

    public ShowOptionDialog(Context context) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_show_option, null);
        mOptionLv = view.findViewById(R.id.m_option_lv);
        mSaveTv = view.findViewById(R.id.m_save_tv);
        mSaveTv.setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Alpha 0xb0 (176 of 255, about 69%) gives a translucent black backdrop around the
        // content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);

    }

    public void setOnChoiceListener(OnChangeNumberListener onChoiceListener) {
        this.onChoiceListener = onChoiceListener;
    }

    /**
     * For type 2 the list is cast unchecked to ProfitInfo, so it must really hold ProfitInfo
     * items.
     */
    public void setDatas(final List<T> list, int type) {
        commonAdapter = new CommonAdapter(context);
        commonAdapter.setType(type);
        // type 2 is the multi-select service list confirmed with the save button
        if (type == 2) {
            mSaveTv.setVisibility(View.VISIBLE);
            serviceList = (List<ProfitInfo>) list;
            commonAdapter.setServiceList(serviceList);
            for (int i = 0; i < serviceList.size(); i++) {
                // Keys 0 to size-1 are reset to false; keys left from a longer earlier list stay
                // in the map.
                map.put(i, false);
            }
            commonAdapter.setMap(map);
        }
        mOptionLv.setAdapter(commonAdapter);
        // Sizes the ListView to the height of all its rows rather than letting it scroll.
        Utils.setListViewHeightBasedOnChildren(mOptionLv);
    }

    public void setDatas(final String[] datas) {
        commonAdapter = new CommonAdapter(context);
        commonAdapter.setInfos(datas);
        commonAdapter.setType(1);
        mOptionLv.setAdapter(commonAdapter);
        mOptionLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // onChoiceListener must be set before a row is tapped, otherwise this throws
                // NullPointerException.
                onChoiceListener.changeNumber(datas[position], position);
                dismiss();
            }
        });
        Utils.setListViewHeightBasedOnChildren(mOptionLv);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.m_save_tv) {
            String ids = "";
            String contents = "";
            // Walks rows in list order and joins the checked ids and names with commas, e.g. rows
            // 0 and 2 checked with ids "3" and "7" give "3,7".
            for (int i = 0; i < serviceList.size(); i++) {
                if (map.get(i).booleanValue()) {
                    if (TextUtils.isEmpty(ids)) {
                        ids = serviceList.get(i).serviceId;
                    } else {
                        ids = ids + "," + serviceList.get(i).serviceId;
                    }
                    if (TextUtils.isEmpty(contents)) {
                        contents = serviceList.get(i).serviceName;
                    } else {
                        contents = contents + "," + serviceList.get(i).serviceName;
                    }
                }
            }
            // The listener is called whenever the list is non-empty, even with nothing checked, in
            // which case both strings are "".
            if (!serviceList.isEmpty()) {
                onChoiceListener.choiceMuiltItems(ids, contents);
                dismiss();
            }
        }
    }
}
