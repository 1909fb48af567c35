/*
 * Shows IMUserInfo group members as avatar-and-nick-name cells of item_icon_text, reusing holders
 * through FriendListAdapter.ViewHolder.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.FriendListAdapter.ViewHolder;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/** Grid of group members: avatar and nick name. */
public class GroupPeopleAdapter extends BaseAdapter {
    Context context;
    List<IMUserInfo> userInfos;

    public GroupPeopleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list by reference without notifying; a null list shows no cells.
     */
    public void setUserInfos(List<IMUserInfo> userInfos) {
        this.userInfos = userInfos;
    }

    @Override
    public int getCount() {
        // The list is null until setUserInfos is called, which gives zero cells, so the grid can
        // be attached before data arrives.
        return userInfos == null ? 0 : userInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return userInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only icon and name are written, the same two fields that CoursePersonnelAdapter and
        // MovementsLogoAdapter fill from this layout.
        ViewHolder holder = ViewHolder.of(convertView, parent, R.layout.item_icon_text);
        Utils.LoadPicUrl(context, userInfos.get(position).photourl, holder.icon, "", "head");
        holder.name.setText(userInfos.get(position).nickName);
        return holder.itemView;
    }
}
