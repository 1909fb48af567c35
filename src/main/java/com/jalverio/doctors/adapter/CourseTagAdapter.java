/*
 * Shows CourseLabeInfo names in a RecyclerView using item_user_row with the icon hidden, and
 * passes row taps by position to an optional OnItemClickListener that can be set after
 * construction.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.FriendListAdapter.ViewHolder;
import com.jalverio.doctors.utils.OnItemClickListener;
import com.personal.baseutils.model.CourseLabeInfo;

import java.util.List;

/** Course labels to choose from; a tap is reported to the OnItemClickListener. */
public class CourseTagAdapter extends RecyclerView.Adapter<ViewHolder> {
    private List<CourseLabeInfo> items;
    private OnItemClickListener onItemClickListener;

    public CourseTagAdapter(Context context, List<CourseLabeInfo> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.of(null, parent, R.layout.item_user_row);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.icon.setVisibility(View.GONE);
        holder.name.setText(items.get(position).getLabelName());
        // A new click listener is set on each bind. It checks for a listener at tap time, so a
        // listener set later still gets taps; with none set, taps are dropped.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getAdapterPosition is read at tap time, so it follows rows moved since binding.
                // It is RecyclerView.NO_POSITION (-1) if the row has left the adapter.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
