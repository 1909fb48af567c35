/*
 * Lists CourseSeriesInfo lessons in item_user_row rows with the icon hidden, one row a lesson in
 * list order. The list is held by reference, so the caller adds to it and then notifies the
 * adapter.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.FriendListAdapter.ViewHolder;
import com.personal.baseutils.model.CourseSeriesInfo;

import java.util.List;

/** Lessons added to a course being created: name, start time and length. */
public class SeriesAdapter extends RecyclerView.Adapter<ViewHolder> {
    private List<CourseSeriesInfo> items;

    public SeriesAdapter(Context context, List<CourseSeriesInfo> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.of(null, parent, R.layout.item_user_row);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CourseSeriesInfo info = items.get(position);
        holder.icon.setVisibility(View.GONE);
        holder.name.setText(info.getSeriesName());
        holder.content.setText(info.getTimeBeginStr());
        // Minutes are joined to the unit as text, so 45 shows as "45分钟".
        holder.time.setText(info.getMinutes() + "分钟");
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }
}
