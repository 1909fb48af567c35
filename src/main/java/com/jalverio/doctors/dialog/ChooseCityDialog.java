/*
 * Shows a full-screen popup of three wheels, for province, city and area, whose contents come from
 * the server one level at a time. setIssetdata(true) asks for the top level. When a level's list
 * arrives it is put on its wheel, and next() clears the lists below and requests the children of
 * the chosen place, so a change on one wheel cascades down. The filling flag stops the wheels'
 * change listeners from starting requests while the code itself fills a wheel. On confirm, the
 * chosen names and ids go to the listener.
 */
package com.jalverio.doctors.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LocationInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.widget.wheelview.WheelView;
import com.personal.baseutils.widget.wheelview.adapter.AbstractWheelTextAdapter1;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen province / city / area wheel picker. setIssetdata(true) loads the provinces from the
 * server (Api.getLocationList, parentId "0"); each level is loaded again for the place chosen
 * above it.
 */
public class ChooseCityDialog extends PopupWindow implements View.OnClickListener {
    TextView mTitleTv;
    private Context context;
    /**
     * Wheel, list and level share an index: 0 is province, 1 is city and 2 is area.
     */
    private WheelView[] wheels = new WheelView[3];
    @SuppressWarnings("unchecked")
    private List<LocationInfo>[] lists = new List[3];
    /**
     * filling is true only while load() sets a wheel's adapter and position, so those changes do
     * not trigger next() a second time.
     */
    private boolean hideArea, filling;
    private String provinceName, cityName;
    private OnAddressListener listener;

    public interface OnAddressListener {
        void onClick(String province, String provinceId, String city, String cityId, String area, String areaId);
    }

    public ChooseCityDialog(Context context) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_wheel, null);
        int[] ids = {R.id.first_wv, R.id.second_wv, R.id.third_wv};
        for (int i = 0; i < 3; i++) {
            final int level = i;
            wheels[i] = view.findViewById(ids[i]);
            wheels[i].setVisibleItems(5);
            wheels[i].addChangingListener((wheel, oldValue, newValue) -> {
                // A user scroll on level i reloads only the levels below i.
                if (!filling) next(level);
            });
        }
        mTitleTv = view.findViewById(R.id.m_title_tv);
        mTitleTv.setText("选择地区");
        view.findViewById(R.id.btn_myinfo_sure).setOnClickListener(this);
        view.findViewById(R.id.btn_myinfo_cancel).setOnClickListener(this);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    public void setOnAddressListener(OnAddressListener listener) {
        this.listener = listener;
    }

    /** Names to select once their lists arrive. */
    public void setIndex(String provinceName, String cityName) {
        this.provinceName = provinceName;
        this.cityName = cityName;
    }

    /** Only province and city are picked; the area is answered empty. */
    public void setIsHideArea(boolean hideArea) {
        this.hideArea = hideArea;
        wheels[2].setVisibility(hideArea ? View.GONE : View.VISIBLE);
    }

    public void setIssetdata(boolean issetdata) {
        if (issetdata) {
            load(0, "0");
        }
    }

    private void load(final int level, String parentId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("parentId", parentId);
        HttpRequestUtil.httpRequest(1, Api.getLocationList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // a list asked for an earlier choice of the wheel above arrives too late to show
                if (level > 0 && (selected(level - 1) == null || !parentId.equals(selected(level - 1).id))) return;
                List<LocationInfo> list = response.responseData.locationList;
                lists[level] = list == null ? new ArrayList<>() : list;
                List<String> names = new ArrayList<>();
                // Only province and city have a name to preselect. When several places share the
                // name, the last one wins; without a match, the first row is chosen.
                String target = level == 0 ? provinceName : level == 1 ? cityName : null;
                int index = 0;
                for (LocationInfo info : lists[level]) {
                    if (target != null && target.equals(info.name)) index = names.size();
                    names.add(info.name);
                }
                filling = true;
                wheels[level].setViewAdapter(new TextAdapter(context, names, index));
                wheels[level].setCurrentItem(index);
                filling = false;
                // Called directly because the listener was muted above; this requests the next
                // level for the preselected place.
                next(level);
            }

            @Override
            public void onDefeat(String code, String msg) {
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    private void next(int level) {
        LocationInfo info = selected(level);
        // Lower levels are cleared at once, so until their new lists arrive, selected() returns
        // null for them and confirm answers them as empty.
        for (int i = level + 1; i < 3; i++) lists[i] = null;
        // With the area hidden, the cascade stops after the city (level 1); otherwise it stops
        // after the area (level 2).
        if (info != null && level < (hideArea ? 1 : 2)) {
            load(level + 1, info.id);
        }
    }

    private LocationInfo selected(int level) {
        int index = wheels[level].getCurrentItem();
        // Returns null when the level has no list or the wheel index is past its end, for example
        // when the server sent an empty list.
        return lists[level] != null && index < lists[level].size() ? lists[level].get(index) : null;
    }

    @Override
    public void onClick(View v) {
        // Confirm answers only when a province is chosen; then every button, confirm or cancel,
        // closes the popup.
        if (v.getId() == R.id.btn_myinfo_sure && listener != null && selected(0) != null) {
            String[] values = new String[6];
            for (int i = 0; i < 3; i++) {
                LocationInfo info = i == 2 && hideArea ? null : selected(i);
                // Values are filled in pairs, the name at 2i and the id at 2i+1, so level 1 lands
                // in slots 2 and 3; missing levels give empty strings.
                values[2 * i] = info == null ? "" : info.name;
                values[2 * i + 1] = info == null ? "" : info.id;
            }
            listener.onClick(values[0], values[1], values[2], values[3], values[4], values[5]);
        }
        dismiss();
    }

    /** Wheel rows from a list of texts (item_birth_year rows). */
    static class TextAdapter extends AbstractWheelTextAdapter1 {
        List<String> list;

        TextAdapter(Context context, List<String> list, int currentItem) {
            super(context, R.layout.item_birth_year, 0, currentItem, 24, 14);
            setItemTextResource(R.id.tempValue);
            this.list = list;
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index);
        }
    }
}
