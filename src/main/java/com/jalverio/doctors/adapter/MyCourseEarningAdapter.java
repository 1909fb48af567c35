/*
 * Shows CourseMemberInfo entries in item_user_row: the member's avatar and nick name from
 * userInfo, the price paid, and the time formatted as a recent date.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.FriendListAdapter.ViewHolder;
import com.personal.baseutils.model.CourseMemberInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/** People who joined a course: avatar, name, price paid and time. */
public class MyCourseEarningAdapter extends BaseAdapter {
    Context context;
    List<CourseMemberInfo> arrayList;

    public MyCourseEarningAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list by reference without notifying; a null list shows no rows.
     */
    public void setArrayList(List<CourseMemberInfo> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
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
        CourseMemberInfo info = arrayList.get(position);
        // userInfo may be null. The else branch still writes the icon and the name, so a recycled
        // row does not keep the previous member's name.
        if (info.userInfo != null) {
            Utils.LoadPicUrl(context, info.userInfo.photourl, holder.icon, "", "head");
            holder.name.setText(info.userInfo.nickName);
        } else {
            Utils.LoadPicUrl(context, "", holder.icon, "", "head");
            holder.name.setText("");
        }
        // coursePrice is appended after ¥ unchanged, so a coursePrice of "99" gives "¥99".
        holder.content.setText("¥" + info.coursePrice);
        // Formatted by Utils.recentDate, as in DoctorLearnAdapter and RequestAdapter.
        holder.time.setText(Utils.recentDate(info.timeCreate));
        return holder.itemView;
    }
}
