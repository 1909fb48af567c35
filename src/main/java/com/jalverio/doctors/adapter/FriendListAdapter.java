/*
 * Shows IMUserInfo friends in item_user_row through a BaseAdapter and defines the shared
 * ViewHolder. The holder extends RecyclerView.ViewHolder and is stored as the row view's tag.
 * ListView adapters pass convertView to of() and reuse it, while RecyclerView adapters pass null
 * and get a new holder.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalverio.doctors.R;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * Friend rows: avatar, nick name and region. Its ViewHolder (item_user_row / item_icon_text) also
 * serves the other plain row adapters of this package.
 */
public class FriendListAdapter extends BaseAdapter {
    Context context;
    /**
     * The list is held by reference, and DeletePeopleAdapter fills and reads it too. A null list
     * counts as empty.
     */
    List<IMUserInfo> userInfos;

    public FriendListAdapter(Context context) {
        this.context = context;
    }

    public void setArrayList(List<IMUserInfo> userInfos) {
        this.userInfos = userInfos;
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
        holder.content.setText(info.areaName);
        return holder.itemView;
    }

    /**
     * Looks up every possible child once. Fields whose id the inflated layout lacks are null, so
     * an adapter must touch only the fields its layout has.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon, check;
        TextView name, content, time;

        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            check = view.findViewById(R.id.check);
            name = view.findViewById(R.id.name);
            content = view.findViewById(R.id.content);
            time = view.findViewById(R.id.time);
            // The tag is how of() recovers this holder from a recycled convertView.
            view.setTag(this);
        }

        static ViewHolder of(View convertView, ViewGroup parent, int layout) {
            // A convertView must have come from of(), since its tag is cast to ViewHolder; on
            // reuse the layout argument is ignored. Inflating with attachToRoot false applies the
            // parent's layout params without adding the view to it.
            return convertView != null ? (ViewHolder) convertView.getTag()
                    : new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }
    }
}
