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

/** Members of a group; the row of the group's owner (groupManage) is marked "群主". */
public class DeletePeopleAdapter extends BaseAdapter {
    Context context;
    List<IMUserInfo> userInfos;
    String groupManage;

    public DeletePeopleAdapter(Context context) {
        this.context = context;
    }

    public void setUserInfos(List<IMUserInfo> userInfos) {
        this.userInfos = userInfos;
    }

    public void setGroupManage(String groupManage) {
        this.groupManage = groupManage;
    }

    @Override
    public int getCount() {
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
        ViewHolder holder = ViewHolder.of(convertView, parent, R.layout.item_user_row);
        IMUserInfo info = userInfos.get(position);
        Utils.LoadPicUrl(context, info.photourl, holder.icon, "", "head");
        holder.name.setText(info.nickName);
        holder.time.setText(info.userId != null && info.userId.equals(groupManage) ? "群主" : "");
        return holder.itemView;
    }
}
