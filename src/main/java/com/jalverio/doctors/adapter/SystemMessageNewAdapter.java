/*
 * Shows MessageHistory records in the same row layout and with the same rules as
 * SystemMessageAdapter, reading every field through its realmGet$ accessor. getView inflates or
 * recycles a row and stores SystemMessageAdapter.ViewHolder as the row's tag. It fills avatar,
 * nickname and text, and picks between the agree button and the result label by tag. Tapping agree
 * sends the record's formUserId with AgreeAndAdd to the listener.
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
import com.jalverio.doctors.activity.message.MessageHistory;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMFriendResponseType;

import java.util.ArrayList;

public class SystemMessageNewAdapter extends BaseAdapter {
    Context context;
    ArrayList<MessageHistory> systemMessageInfos = new ArrayList<>();
    /**
     * Typed with SystemMessageAdapter's interface, so one listener implementation serves both
     * adapters. The OnFriendClickListener declared below is a separate type, and setListener does
     * not accept it.
     */
    SystemMessageAdapter.OnFriendClickListener listener;

    public SystemMessageNewAdapter(Context context) {
        this.context = context;
    }

    public void setListener(SystemMessageAdapter.OnFriendClickListener listener) {
        this.listener = listener;
    }


    /**
     * Keeps the given list itself. A later change to it shows only after the caller calls
     * notifyDataSetChanged.
     */
    public void setSystemMessageInfos(ArrayList<MessageHistory> messageInfos) {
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
        SystemMessageAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_system_message, null);
            holder = new SystemMessageAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SystemMessageAdapter.ViewHolder) convertView.getTag();
        }
        Utils.LoadPicUrl(context, systemMessageInfos.get(position).realmGet$logo(), holder.icon, "", "head");
        holder.nickName.setText(systemMessageInfos.get(position).realmGet$nickName());
        holder.text.setText(systemMessageInfos.get(position).realmGet$text());
        // A null tag and "2" show the result text, and "1" shows the agree button. Any other tag
        // leaves a recycled row's visibility and result text as they were.
        if (systemMessageInfos.get(position).realmGet$tag() == null) {
            holder.agree.setVisibility(View.GONE);
            holder.result.setVisibility(View.VISIBLE);
            holder.result.setText(systemMessageInfos.get(position).realmGet$result());
        } else if (systemMessageInfos.get(position).realmGet$tag().equals("1")) {
            holder.agree.setVisibility(View.VISIBLE);
            holder.result.setVisibility(View.GONE);
        } else if (systemMessageInfos.get(position).realmGet$tag().equals("2")) {
            holder.agree.setVisibility(View.GONE);
            holder.result.setVisibility(View.VISIBLE);
            holder.result.setText(systemMessageInfos.get(position).realmGet$result());
        }

        holder.agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time picks the record, so a tap acts on the row's
                // current entry.
                if (listener != null)
                    listener.onResult(systemMessageInfos.get(position).realmGet$formUserId(), TIMFriendResponseType.AgreeAndAdd);
            }
        });


        return convertView;
    }

    public interface OnFriendClickListener {
        void onResult(String identifier, TIMFriendResponseType responseType);
    }


    /**
     * Declares the same five bound views as SystemMessageAdapter.ViewHolder, but getView above
     * builds rows with that holder, not this one.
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
