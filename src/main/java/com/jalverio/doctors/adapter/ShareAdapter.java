/*
 * Fills a list or grid with share targets from two parallel arrays, where names[i] is shown beside
 * the drawable icons[i].
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.FriendListAdapter.ViewHolder;

/** Share targets: icon and name each. */
public class ShareAdapter extends BaseAdapter {
    Context context;
    String[] names;
    int[] icons;

    public ShareAdapter(Context context, String[] names, int[] icons) {
        this.context = context;
        this.names = names;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        // Only names sets the row count, so icons must be at least as long as names, or getView
        // fails with an index error.
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        // getItem yields the name, not the icon id.
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.of(convertView, parent, R.layout.item_icon_text);
        holder.icon.setImageResource(icons[position]);
        holder.name.setText(names[position]);
        return holder.itemView;
    }
}
