/*
 * Lists diseases as checkboxes and collects the ones the user newly ticks. Each row is driven by
 * two maps keyed by `diseaseId`. Ids in `isCheckHashMap` show as ticked and locked. Otherwise the
 * tick state comes from `hashMap`, which the checkbox listener keeps in step with the user's
 * choices. Callers read that selection through `getHashMap`.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.personal.baseutils.model.DiseaseInfo;

import java.util.HashMap;
import java.util.List;

public class DiseaseItemAdapter extends BaseAdapter {
    private Context context;
    private List<DiseaseInfo> diseaseInfos;
    /**
     * Used as a set of selected ids: each key maps to itself.
     */
    private HashMap<String, String> hashMap = new HashMap<>();
    /**
     * Ids that are already selected; these rows stay checked and cannot be changed.
     */
    private HashMap<String, String> isCheckHashMap = new HashMap<>();

    public DiseaseItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's map itself, so later changes to it show on the next redraw.
     */
    public void setIsCheckHashMap(HashMap<String, String> isCheckHashMap) {
        this.isCheckHashMap = isCheckHashMap;
    }

    /**
     * Returns the live map rather than a copy, so it reflects every tick made so far.
     */
    public HashMap<String, String> getHashMap() {
        return hashMap;
    }

    public void setDiseaseInfos(List<DiseaseInfo> diseaseInfos) {
        this.diseaseInfos = diseaseInfos;
    }

    @Override
    public int getCount() {
        // Before `setDiseaseInfos` the list is null and the adapter shows no rows.
        return diseaseInfos == null ? 0 : diseaseInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return diseaseInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_disease_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // drop the recycled view's listener so setChecked below doesn't update another row's selection
        holder.checkBox.setOnCheckedChangeListener(null);
        // A preset id wins over `hashMap`: the row is checked and disabled whatever the user chose
        // before.
        if (isCheckHashMap.containsKey(diseaseInfos.get(position).diseaseId)) {
            holder.checkBox.setChecked(true);
            holder.checkBox.setEnabled(false);
        } else {
            if (hashMap.containsKey(diseaseInfos.get(position).diseaseId)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            // Re-enabling is needed because a recycled view may come from a row that was locked.
            holder.checkBox.setEnabled(true);
        }
        holder.checkBox.setText(diseaseInfos.get(position).diseaseName);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Preset ids are never added to or removed from the user selection. Ticking an
                // unlocked id "d1" stores "d1"→"d1"; unticking removes it.
                if (!isCheckHashMap.containsKey(diseaseInfos.get(position).diseaseId)) {
                    if (isChecked) {
                        hashMap.put(diseaseInfos.get(position).diseaseId, diseaseInfos.get(position).diseaseId);
                    } else {
                        hashMap.remove(diseaseInfos.get(position).diseaseId);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Kept as the row view's tag so recycled views skip the id lookup.
     */
    static class ViewHolder {
        @BindView(R.id.checkBox)
        CheckBox checkBox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
