/*
 * Lists the recorded files of one lesson. Rows show only a generated title, so the file list is
 * used for the row count alone.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.FriendListAdapter.ViewHolder;
import com.personal.baseutils.model.CourseLiveFilesInfo;

import java.util.ArrayList;

/** Recorded parts of a lesson, named after the lesson and numbered. */
public class VideoListAdapter extends BaseAdapter {
    Context context;
    ArrayList<CourseLiveFilesInfo> arrayList;
    /**
     * Lesson name used as the title prefix; if it is unset, string concatenation prints "null".
     */
    String seriseName;

    public VideoListAdapter(Context context) {
        this.context = context;
    }

    public void setArrayList(ArrayList<CourseLiveFilesInfo> arrayList) {
        this.arrayList = arrayList;
    }

    public void setSeriseName(String seriseName) {
        this.seriseName = seriseName;
    }

    @Override
    public int getCount() {
        // No file list means no rows.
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
        ViewHolder holder = ViewHolder.of(convertView, parent, R.layout.item_user_row);
        holder.icon.setVisibility(View.GONE);
        // Titles are numbered from 1: under lesson name X, position 0 shows "X（1）" and position 2
        // shows "X（3）".
        holder.name.setText(seriseName + "（" + (position + 1) + "）");
        return holder.itemView;
    }
}
