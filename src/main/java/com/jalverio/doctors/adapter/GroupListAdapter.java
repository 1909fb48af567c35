/*
 * Shows IMGroupInfo groups in item_user_row: the logo through Utils.LoadPicUrl, the group name,
 * and the member count in the time field.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.FriendListAdapter.ViewHolder;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/** Group rows: logo, name and member count. */
public class GroupListAdapter extends BaseAdapter {
    Context context;
    /**
     * The list is replaced by setGroupInfos without a redraw, so the caller must notify. A null
     * list counts as empty.
     */
    List<IMGroupInfo> groupInfos;

    public GroupListAdapter(Context context) {
        this.context = context;
    }

    public void setGroupInfos(List<IMGroupInfo> groupInfos) {
        this.groupInfos = groupInfos;
    }

    @Override
    public int getCount() {
        return groupInfos == null ? 0 : groupInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return groupInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the holder tagged on convertView, or inflates item_user_row when there is none.
        ViewHolder holder = ViewHolder.of(convertView, parent, R.layout.item_user_row);
        IMGroupInfo info = groupInfos.get(position);
        Utils.LoadPicUrl(context, info.groupLogo, holder.icon, "", "head");
        holder.name.setText(info.groupName);
        // An empty count clears the field so a recycled row shows no stale count. Otherwise 人 is
        // appended, so "12" becomes "12人".
        holder.time.setText(Utils.isEmpty(info.memberNums) ? "" : info.memberNums + "人");
        return holder.itemView;
    }
}
