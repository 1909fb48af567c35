/*
 * Lesson list adapter. The list comes in through setItems, and each row reuses the user-row holder
 * from FriendListAdapter with its icon hidden. Rows show a numbered name, the start time and the
 * minutes.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.FriendListAdapter.ViewHolder;
import com.personal.baseutils.model.CourseSeriesInfo;

import java.util.List;

/** Catalogue of a course's lessons: name, start time and length. */
public class CourseAdapter extends BaseAdapter {
    Context context;
    List<CourseSeriesInfo> items;

    public CourseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference without notifying; the caller must refresh the list.
     */
    public void setItems(List<CourseSeriesInfo> items) {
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
        CourseSeriesInfo info = items.get(position);
        // The shared row layout has an avatar slot that lessons don't use.
        holder.icon.setVisibility(View.GONE);
        // Numbering is one-based from the position: position 0 shows "1. " before the series name.
        holder.name.setText((position + 1) + ". " + info.getSeriesName());
        holder.content.setText(info.getTimeBeginStr());
        // For example, 45 shows "45分钟"; null shows nothing.
        holder.time.setText(info.getMinutes() == null ? "" : info.getMinutes() + "分钟");
        return holder.itemView;
    }
}
