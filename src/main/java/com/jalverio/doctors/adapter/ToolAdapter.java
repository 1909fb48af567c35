/*
 * Shows CategoryInfo entries as cells with an icon and a name. The caller sets the list, the type
 * and the logo size in dp before display. Type 1 loads logos with the "head" style, and any other
 * type uses "pic".
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.FriendListAdapter.ViewHolder;
import com.personal.baseutils.model.CategoryInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * Grid of product categories: logo (size dp square) and name. Type 1 is the store's category
 * row, whose logos are loaded as round heads; other types load them as pictures.
 */
public class ToolAdapter extends BaseAdapter {
    Context context;
    List<CategoryInfo> subItems;
    int type;
    /**
     * Logo edge in dp; if left at 0, the logo is 0 px square.
     */
    int size;

    public ToolAdapter(Context context) {
        this.context = context;
    }

    public void setSubItems(List<CategoryInfo> subItems) {
        this.subItems = subItems;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public int getCount() {
        return subItems == null ? 0 : subItems.size();
    }

    @Override
    public Object getItem(int position) {
        return subItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.of(convertView, parent, R.layout.item_icon_text);
        // The edge is converted from dp to pixels and set on the existing layout params on each
        // bind, so recycled cells also pick up a changed size.
        holder.icon.getLayoutParams().width = holder.icon.getLayoutParams().height = Utils.dip2px(context, size);
        Utils.LoadPicUrl(context, subItems.get(position).categoryLogo, holder.icon, "", type == 1 ? "head" : "pic");
        holder.name.setText(subItems.get(position).categoryName);
        return holder.itemView;
    }
}
