/*
 * Reuses FriendListAdapter's list and count but draws its own row: the avatar and nick name, with
 * the time field marking the member whose userId equals groupManage.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalverio.doctors.R;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/** Members of a group, as friend rows; the row of the group's owner (groupManage) is marked "群主". */
public class DeletePeopleAdapter extends FriendListAdapter {
    String groupManage;

    public DeletePeopleAdapter(Context context) {
        super(context);
    }

    /**
     * Stores the list in the superclass field userInfos, which getView reads.
     */
    public void setUserInfos(List<IMUserInfo> userInfos) {
        setArrayList(userInfos);
    }

    public void setGroupManage(String groupManage) {
        this.groupManage = groupManage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.of(convertView, parent, R.layout.item_user_row);
        IMUserInfo info = userInfos.get(position);
        Utils.LoadPicUrl(context, info.photourl, holder.icon, "", "head");
        holder.name.setText(info.nickName);
        // This is written on every bind, and is empty for other members, so a recycled row does
        // not keep an old mark. A null userId or an unset groupManage marks no one.
        holder.time.setText(info.userId != null && info.userId.equals(groupManage) ? "群主" : "");
        return holder.itemView;
    }
}
