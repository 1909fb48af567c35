/*
 * Shows RequestInfo invitees in item_user_row: the avatar through Utils.LoadPicUrl, the nick name,
 * the mobile number in the content field, and the creation time formatted by Utils.recentDate.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.FriendListAdapter.ViewHolder;
import com.personal.baseutils.model.RequestInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/** People the user invited: avatar, nick name, mobile and time. */
public class RequestAdapter extends BaseAdapter {
    Context context;
    List<RequestInfo> items;

    public RequestAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list by reference without notifying, so the caller calls notifyDataSetChanged.
     * A null list shows no rows.
     */
    public void setItems(List<RequestInfo> items) {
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
        // Reuses the holder tagged on convertView, or else inflates item_user_row. Name, content
        // and time are rewritten on each bind, so recycled rows show no stale text.
        ViewHolder holder = ViewHolder.of(convertView, parent, R.layout.item_user_row);
        RequestInfo info = items.get(position);
        Utils.LoadPicUrl(context, info.photourl, holder.icon, "", "head");
        holder.name.setText(info.nickName);
        holder.content.setText(info.mobile);
        holder.time.setText(Utils.recentDate(info.timeCreate));
        return holder.itemView;
    }
}
