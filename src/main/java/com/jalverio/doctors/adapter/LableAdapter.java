/*
 * Shows ProfitInfo service names as plain TextViews built in code.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.personal.baseutils.model.ProfitInfo;

import java.util.List;

/** Grid of the company's service labels. */
public class LableAdapter extends BaseAdapter {
    Context context;
    /**
     * The list is null until setItems is called, and null counts as empty.
     */
    List<ProfitInfo> items;

    public LableAdapter(Context context) {
        this.context = context;
    }

    /**
     * Unlike the other list setters in this package, this one also calls notifyDataSetChanged, so
     * the grid redraws at once.
     */
    public void setItems(List<ProfitInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as a TextView; its padding (in pixels), colour and text are
        // set on every bind.
        TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
        view.setPadding(12, 8, 12, 8);
        view.setTextColor(0xff333333);
        view.setText(items.get(position).serviceName);
        return view;
    }
}
