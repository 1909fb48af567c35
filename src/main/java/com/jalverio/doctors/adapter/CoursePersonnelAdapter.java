/*
 * Shows a list of CoursePersonnelInfo in a RecyclerView as avatar-and-name cells, reusing
 * FriendListAdapter's ViewHolder.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.FriendListAdapter.ViewHolder;
import com.personal.baseutils.model.CoursePersonnelInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/** Members of a live lesson: avatar and name cells. */
public class CoursePersonnelAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context context;
    /**
     * The list is held by reference and has no setter, so the owner changes the list itself and
     * then notifies this adapter; a null list counts as empty.
     */
    private List<CoursePersonnelInfo> items;

    public CoursePersonnelAdapter(Context context, List<CoursePersonnelInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null convertView makes ViewHolder.of always inflate item_icon_text; the RecyclerView
        // recycles holders and calls onBindViewHolder again when it reuses one.
        return ViewHolder.of(null, parent, R.layout.item_icon_text);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Utils.LoadPicUrl(context, items.get(position).logo, holder.icon, "", "head");
        holder.name.setText(items.get(position).name);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
