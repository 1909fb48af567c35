/*
 * Shows EventEnrollInfo enrollees as item_icon_text cells, with the photo loaded through
 * Utils.LoadPicUrl and the contact name, reusing holders through FriendListAdapter.ViewHolder.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.FriendListAdapter.ViewHolder;
import com.personal.baseutils.model.EventEnrollInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

/** Grid of the photos and names of an event's enrolled users. */
public class MovementsLogoAdapter extends BaseAdapter {
    Context context;
    /**
     * The field is typed as ArrayList, so callers must pass that class and not any List. A null
     * list counts as empty.
     */
    ArrayList<EventEnrollInfo> arrayList;

    public MovementsLogoAdapter(Context context) {
        this.context = context;
    }

    public void setArrayList(ArrayList<EventEnrollInfo> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused when given; otherwise item_icon_text is inflated, and its tag
        // holds the new holder for later reuse.
        ViewHolder holder = ViewHolder.of(convertView, parent, R.layout.item_icon_text);
        Utils.LoadPicUrl(context, arrayList.get(position).photoUrl, holder.icon, "", "head");
        holder.name.setText(arrayList.get(position).contactName);
        return holder.itemView;
    }
}
