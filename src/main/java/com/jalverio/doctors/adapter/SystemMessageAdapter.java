/*
 * Supplies an AdapterView with one row per SystemMessageInfo entry, in list order. getView reuses
 * a recycled row when one is given, binds its views once through ViewHolder and keeps the holder
 * as the view's tag. It then fills avatar, nickname and text, and shows either the agree button or
 * the result label depending on the entry's tag. Tapping agree passes the entry's formUserId and
 * AgreeAndAdd to the listener given to setListener.
 */
package com.jalverio.doctors.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.jalverio.doctors.model.SystemMessageInfo;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMFriendResponseType;

import java.util.ArrayList;

public class SystemMessageAdapter extends BaseAdapter {
    Context context;
    /**
     * Starts empty so getCount is 0 before data arrives. setSystemMessageInfos keeps the caller's
     * list itself, and a null list makes getCount throw.
     */
    ArrayList<SystemMessageInfo> systemMessageInfos = new ArrayList<>();
    OnFriendClickListener listener;

    public SystemMessageAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnFriendClickListener listener) {
        this.listener = listener;
    }


    public void setSystemMessageInfos(ArrayList<SystemMessageInfo> messageInfos) {
        this.systemMessageInfos = messageInfos;
    }

    @Override
    public int getCount() {
        return systemMessageInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return systemMessageInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_system_message, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Utils.LoadPicUrl(context, systemMessageInfos.get(position).logo, holder.icon, "", "head");
        holder.nickName.setText(systemMessageInfos.get(position).nickName);
        holder.text.setText(systemMessageInfos.get(position).text);
        // A null tag and tag "2" show the result and hide agree, while "1" does the reverse. Any
        // other tag changes neither, so a recycled row keeps the previous entry's state.
        if (systemMessageInfos.get(position).tag == null) {
            holder.agree.setVisibility(View.GONE);
            holder.result.setVisibility(View.VISIBLE);
            holder.result.setText(systemMessageInfos.get(position).result);
        } else if (systemMessageInfos.get(position).tag.equals("1")) {
            holder.agree.setVisibility(View.VISIBLE);
            holder.result.setVisibility(View.GONE);
        } else if (systemMessageInfos.get(position).tag.equals("2")) {
            holder.agree.setVisibility(View.GONE);
            holder.result.setVisibility(View.VISIBLE);
            holder.result.setText(systemMessageInfos.get(position).result);
        }

        // A fresh listener is set on each bind, so a tap uses this row's current position rather
        // than the position the recycled view showed before.
        holder.agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onResult(systemMessageInfos.get(position).formUserId, TIMFriendResponseType.AgreeAndAdd);
            }
        });


        return convertView;
    }

    public interface OnFriendClickListener {
        void onResult(String identifier, TIMFriendResponseType responseType);
    }


    /**
     * Holds the five row views found by ButterKnife.bind. SystemMessageNewAdapter builds its rows
     * with this holder too.
     */
    static class ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.nick_name)
        TextView nickName;
        @BindView(R.id.result)
        TextView result;
        @BindView(R.id.agree)
        TextView agree;
        @BindView(R.id.text)
        TextView text;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
