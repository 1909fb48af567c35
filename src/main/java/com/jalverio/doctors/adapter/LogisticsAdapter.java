/*
 * Shows OrderInfo tracking steps in item_user_row with the icon hidden, putting the status in the
 * name field and its time in the content field.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.FriendListAdapter.ViewHolder;
import com.personal.baseutils.model.OrderInfo;

import java.util.List;

/** Delivery tracking steps of an order: status text and time. */
public class LogisticsAdapter extends BaseAdapter {
    Context context;
    List<OrderInfo> items;

    public LogisticsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list by reference without notifying; a null list shows no steps.
     */
    public void setItems(List<OrderInfo> items) {
        this.items = items;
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
        ViewHolder holder = ViewHolder.of(convertView, parent, R.layout.item_user_row);
        // The icon is hidden on every bind because these rows have no picture, so a recycled view
        // is hidden again.
        holder.icon.setVisibility(View.GONE);
        // status and time are shown as given, with no formatting.
        holder.name.setText(items.get(position).status);
        holder.content.setText(items.get(position).time);
        return holder.itemView;
    }
}
