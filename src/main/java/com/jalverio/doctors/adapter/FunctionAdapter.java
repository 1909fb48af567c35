/*
 * Shows an array of labels in item_user_row with the icon hidden. When type is 2, each row's time
 * field shows the string at the same position in items.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.FriendListAdapter.ViewHolder;

import java.util.List;

/** Labelled rows (infos); with type 2 each row also shows its value from items. */
public class FunctionAdapter extends BaseAdapter {
    Context context;
    String[] infos;
    List<String> items;
    /**
     * type starts at 0, so values stay hidden until setType(2) is called.
     */
    int type;

    public FunctionAdapter(Context context) {
        this.context = context;
    }

    public void setInfos(String[] infos) {
        this.infos = infos;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return infos == null ? 0 : infos.length;
    }

    @Override
    public Object getItem(int position) {
        return infos[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.of(convertView, parent, R.layout.item_user_row);
        holder.icon.setVisibility(View.GONE);
        holder.name.setText(infos[position]);
        // The field is also cleared when type is not 2, when items is null, or when items is
        // shorter than infos. With three labels and two items, the third row's value is empty.
        holder.time.setText(type == 2 && items != null && position < items.size() ? items.get(position) : "");
        return holder.itemView;
    }
}
