/*
 * RecyclerView adapter for a list of discussion messages passed in at construction. It reuses the
 * user-row holder from FriendListAdapter, creating rows in onCreateViewHolder and filling avatar,
 * name, text and time in onBindViewHolder.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.FriendListAdapter.ViewHolder;
import com.personal.baseutils.model.CourseDiscussInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/** Discussion messages of a lesson: avatar, name, text and time. */
public class CourseDiscussAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context context;
    private List<CourseDiscussInfo> items;

    public CourseDiscussAdapter(Context context, List<CourseDiscussInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes null for the convert view because RecyclerView recycles holders itself.
        return ViewHolder.of(null, parent, R.layout.item_user_row);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CourseDiscussInfo info = items.get(position);
        Utils.LoadPicUrl(context, info.logo, holder.icon, "", "head");
        holder.name.setText(info.name);
        holder.content.setText(info.text);
        // timeCreate is shown through Utils.recentDate rather than as raw text.
        holder.time.setText(Utils.recentDate(info.timeCreate));
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty RecyclerView.
        return items == null ? 0 : items.size();
    }
}
