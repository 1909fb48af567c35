/*
 * Shows an array of disease names as plain TextViews built in code, reusing the recycled view when
 * one is given.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** Grid of a patient's disease names. */
public class DetailDiseaseAdapter extends BaseAdapter {
    Context context;
    String[] names;

    public DetailDiseaseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the array by reference without notifying; the caller calls notifyDataSetChanged. A
     * null array shows nothing.
     */
    public void setHashMap(String[] names) {
        this.names = names;
    }

    @Override
    public int getCount() {
        return names == null ? 0 : names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is assumed to be a TextView made here. Its padding, in pixels, is set
        // again on each bind.
        TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
        view.setPadding(12, 8, 12, 8);
        view.setTextColor(0xff333333);
        view.setText(names[position]);
        return view;
    }
}
