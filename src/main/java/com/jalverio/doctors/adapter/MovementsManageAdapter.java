/*
 * Supplies ListView rows for events, showing a logo, name, address, a start time with a weekday
 * and the sign-up count. getView reuses convert views through a holder stored in the tag and reads
 * each event's public fields directly. setArrayList replaces the list by reference without
 * notifying the list view.
 */
package com.jalverio.doctors.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.personal.baseutils.model.EventsInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

public class MovementsManageAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty so getCount is zero before setArrayList; a null list passed there would make
     * getCount throw.
     */
    private ArrayList<EventsInfo> arrayList = new ArrayList<>();

    public MovementsManageAdapter(Context context) {
        this.context = context;
    }

    public void setArrayList(ArrayList<EventsInfo> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids do not follow events when the list changes.
        return i;
    }

    @SuppressLint({"NewApi", "SetTextI18n"})
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            // Inflated with a null parent, so layout attributes on the row's root element are not
            // applied from a parent.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_movements, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // eventLogo is passed unchanged, without the UrlWithHttp step the course adapters use.
        Utils.LoadPicUrl(context, arrayList.get(position).eventLogo, holder.logo, "", "pic");
        holder.title.setText(arrayList.get(position).eventName);
        holder.address.setText(arrayList.get(position).address);
        // timeBegin is in milliseconds and dividing by 1000L gives seconds. The same
        // month-day-time string is formatted twice, once for getWeek and once appended after a
        // space, and the pattern has no year.
        holder.time.setText(Utils.getWeek(Utils.convertDate("" + arrayList.get(position).timeBegin / 1000L, "MM-dd HH:mm")) + " " + Utils.convertDate("" + arrayList.get(position).timeBegin / 1000L, "MM-dd HH:mm"));
        // countEnrolled is a string, and both null and empty show "0"; setting the text in both
        // branches keeps a recycled row from showing an earlier count.
        if (TextUtils.isEmpty(arrayList.get(position).countEnrolled)){
            holder.number.setText("0" );
        }else {
            holder.number.setText(arrayList.get(position).countEnrolled );
        }

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.logo)
        ImageView logo;//活动图标
        @BindView(R.id.title)
        TextView title;//名称
        @BindView(R.id.address)
        TextView address;//地址
        @BindView(R.id.time)
        TextView time;//时间
        @BindView(R.id.number)
        TextView number;//报名人数

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
