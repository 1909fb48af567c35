/*
 * Shows a list of ZoneNewsUserList entries, one row each, with photo, name, status text and a go
 * arrow. getView inflates item_zone_news_user only when no row is recycled. The ZoneUserViewHolder
 * binds its views and stores itself as the row's tag. Each getView call then refreshes that holder
 * with the entry at the given position.
 */
package com.jalverio.doctors.activity.space.adpters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverio.doctors.R;
import com.personal.baseutils.model.ZoneNewsUserList;

import java.util.List;

public class ZoneUserAdapter extends BaseAdapter {
    /**
     * The list is public and read directly by getCount and getView, so a caller that changes it
     * must notify the adapter.
     */
    public List<ZoneNewsUserList> zoneNewsUserList;

    public ZoneUserAdapter(List<ZoneNewsUserList> zoneNewsUserList) {
        this.zoneNewsUserList = zoneNewsUserList;
    }

    @Override
    public int getCount() {
        return zoneNewsUserList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // The parent's context is used because the adapter holds no Context of its own.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zone_news_user, parent, false);

            // The constructor sets the holder as the row's tag, which is read back below.
            new ZoneUserViewHolder(convertView);
        }
        ZoneUserViewHolder zoneUserViewHolder = (ZoneUserViewHolder) convertView.getTag();
        zoneUserViewHolder.refresh(zoneNewsUserList.get(position));
        return convertView;
    }

    public class ZoneUserViewHolder {
        @BindView(R.id.spdPhoto)
        SimpleDraweeView spdPhoto;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        ZoneNewsUserList zoneNewsUserList;
        @BindView(R.id.imgGo)
        ImageView imgGo;

        public ZoneUserViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
        }

        public void refresh(ZoneNewsUserList zoneNewsUserList) {
            this.zoneNewsUserList = zoneNewsUserList;
            spdPhoto.setImageURI(zoneNewsUserList.getPhotoUrl());
            tvName.setText(zoneNewsUserList.userName);
            // The arrow shows only for status "3". Calling equals on the constant also handles a
            // null status, which hides the arrow.
            if ("3".equals(zoneNewsUserList.status)) {
                imgGo.setVisibility(View.VISIBLE);
            } else {
                imgGo.setVisibility(View.GONE);
            }
            tvStatus.setText(zoneNewsUserList.statusMsg);
        }
    }
}
