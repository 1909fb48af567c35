/*
 * Shows doctors grouped under headings in an expandable list. `arrayList` gives the heading for
 * each group position, and `hashMap` maps that heading to its doctors. Every group and child
 * lookup goes heading first, then map, so both must be set before the list draws. `arrayList` must
 * hold the map's keys in display order, one entry per group. Each child row shows a doctor's
 * photo, name, gender icon and hospital. Its call and message buttons report the group and child
 * positions to the optional `onButtonListener`.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalverio.doctors.R;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DoctorHospitalAdapter extends BaseExpandableListAdapter {
    private Context context;
    private HashMap<String, List<DoctorInfo>> hashMap;
    private ArrayList<String> arrayList;
    private onButtonListener listener;

    public void setListener(onButtonListener listener) {
        this.listener = listener;
    }

    public void setArrayList(ArrayList<String> arrayList) {
        this.arrayList = arrayList;
    }

    public DoctorHospitalAdapter(Context context) {
        this.context = context;
    }

    public void setHashMap(HashMap<String, List<DoctorInfo>> hashMap) {
        this.hashMap = hashMap;
    }

    @Override
    public int getGroupCount() {
        // The group count comes from the map, while the heading for each position comes from
        // `arrayList`, so the list needs at least this many entries.
        return hashMap == null ? 0 : hashMap.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every heading in `arrayList` must be a key in `hashMap` with a non-null list.
        return hashMap.get(arrayList.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return hashMap.get(arrayList.get(groupPosition));
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return hashMap.get(arrayList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why `hasStableIds` returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled group view is reused; only its heading text changes.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hospital_item, null);
        }
        TextView text = (TextView) convertView.findViewById(R.id.text);
        text.setText(arrayList.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and `convertView` is ignored. Each child view
        // therefore gets fresh click listeners for its own positions.
        convertView = LayoutInflater.from(context).inflate(R.layout.adapter_doctor_item, null);
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        Utils.LoadPicUrl(context, hashMap.get(arrayList.get(groupPosition)).get(childPosition).photoUrl, image, "", "pic");
        TextView name = (TextView) convertView.findViewById(R.id.name);
        name.setText(hashMap.get(arrayList.get(groupPosition)).get(childPosition).name);
        TextView text = (TextView) convertView.findViewById(R.id.text);
        // The doctor row layout also has a header text, which is hidden here because the group
        // view already shows the heading.
        text.setVisibility(View.GONE);
        ImageView sex = (ImageView) convertView.findViewById(R.id.sex);
        // Gender "0" shows the girl icon, "1" the boy icon, and any other value hides the icon.
        if (hashMap.get(arrayList.get(groupPosition)).get(childPosition).gender.equals("0")) {
            sex.setVisibility(View.VISIBLE);
            sex.setImageResource(R.mipmap.girl);
        } else if (hashMap.get(arrayList.get(groupPosition)).get(childPosition).gender.equals("1")) {
            sex.setVisibility(View.VISIBLE);
            sex.setImageResource(R.mipmap.boy);
        } else {
            sex.setVisibility(View.GONE);
        }
        TextView hospital = (TextView) convertView.findViewById(R.id.hospital);
        hospital.setText(hashMap.get(arrayList.get(groupPosition)).get(childPosition).hospitalName);
        ImageView phone = (ImageView) convertView.findViewById(R.id.phone);
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after rows are drawn; with
                // none set, clicks do nothing.
                if (listener != null) {
                    listener.onCall(groupPosition, childPosition);
                }
            }
        });
        ImageView message = (ImageView) convertView.findViewById(R.id.message);
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMessage(groupPosition, childPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver child clicks.
        return true;
    }

    /**
     * Callers turn the reported positions back into a doctor with `getChild`.
     */
    public interface onButtonListener {
        void onCall(int groupPosition, int childPosition);

        void onMessage(int groupPosition, int childPosition);
    }
}
