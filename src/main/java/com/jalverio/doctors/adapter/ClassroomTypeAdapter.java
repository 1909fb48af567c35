/*
 * Fixed-list adapter that fills the shared icon-and-text holder from FriendListAdapter. Each row
 * sets an image resource and a name taken from the list given at construction.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.FriendListAdapter.ViewHolder;
import com.personal.baseutils.model.ClassroomTypeInfo;

import java.util.List;

/** Classroom entry cells: a fixed icon and its title. */
public class ClassroomTypeAdapter extends BaseAdapter {
    Context context;
    List<ClassroomTypeInfo> items;

    /**
     * The list is set only here; there is no setter for replacing it.
     */
    public ClassroomTypeAdapter(Context context, List<ClassroomTypeInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows no cells.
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
        ViewHolder holder = ViewHolder.of(convertView, parent, R.layout.item_icon_text);
        // imageId is a drawable resource id set directly, not an image loaded from a URL.
        holder.icon.setImageResource(items.get(position).imageId);
        holder.name.setText(items.get(position).name);
        return holder.itemView;
    }
}
