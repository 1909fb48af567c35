/*
 * Supplies ListView rows for event sign-ups, showing a photo, contact name, mobile number, sign-up
 * count and an optional status for each entry. getView reuses convert views through a holder
 * stored in the tag and reads the entry's public fields directly. setArrayList replaces the list
 * by reference without notifying the list view.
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
import com.personal.baseutils.model.EventEnrollInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

public class MovementsJoinAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty so getCount is zero before setArrayList; a null list passed there would make
     * getCount throw.
     */
    private ArrayList<EventEnrollInfo> arrayList = new ArrayList<>();

    public MovementsJoinAdapter(Context context) {
        this.context = context;
    }

    public void setArrayList(ArrayList<EventEnrollInfo> arrayList) {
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
        // The position serves as the id, so ids do not follow entries when the list changes.
        return i;
    }

    @SuppressLint({"NewApi", "SetTextI18n"})
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            // Inflated with a null parent, so layout attributes on the row's root element are not
            // applied from a parent.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_join_people, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // photoUrl is passed unchanged, without the UrlWithHttp step the course adapters use.
        Utils.LoadPicUrl(context, arrayList.get(position).photoUrl, holder.logo, "", "pic");
        holder.name.setText((arrayList.get(position).contactName));
        holder.phone.setText((arrayList.get(position).contactMobile));
        // The count sits between a fixed prefix and suffix; a count of 3 shows as the prefix, a
        // space, 3, a space and the suffix.
        holder.number.setText("报名 " +arrayList.get(position).countEnroll + " 人");
        // TextUtils.isEmpty is true for both null and "", so either hides the status. Both
        // branches set visibility, so a row recycled from a hidden status shows it again.
        if (TextUtils.isEmpty(arrayList.get(position).enrollStatus)){
            holder.status.setVisibility(View.GONE);
        }else {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText((arrayList.get(position).enrollStatus));
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.logo)
        ImageView logo;
        @BindView(R.id.name)
        TextView name;//名称
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.number)
        TextView number;//报名人数
        @BindView(R.id.status)
        TextView status;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
