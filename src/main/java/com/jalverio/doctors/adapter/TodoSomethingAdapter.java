/*
 * Lists pending tasks, each labelled by its tag: "LIVE" items become live-stream rows and all
 * others become question rows. Rows are recycled with the ViewHolder stored in the view's tag.
 * getView sets every row's label, colour, name and action text on each call.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.personal.baseutils.model.WaitSomethingInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

public class TodoSomethingAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 before setArrayList. The setter keeps the caller's list,
     * not a copy, and does not refresh the view.
     */
    ArrayList<WaitSomethingInfo> arrayList=new ArrayList<>();
    Context context;
    public TodoSomethingAdapter(Context context) {
        this.context = context;
    }

    public void setArrayList(ArrayList<WaitSomethingInfo> arrayList) {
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_todo_something, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        holder = (ViewHolder) view.getTag();
        // Only an exact "LIVE" tag picks the live layout: a blue "待直播". The action text comes from
        // Utils.timeDiffLong(timeBegin) when that is non-empty, and is "去直播" otherwise.
        if(arrayList.get(i).tag.equals("LIVE")){
            holder.tag.setTextColor(context.getResources().getColor(R.color.blue));
            holder.tag.setText("待直播");
            holder.text.setText(arrayList.get(i).name);
            if (!TextUtils.isEmpty(Utils.timeDiffLong(arrayList.get(i).timeBegin))){
                holder.tagText.setText(Utils.timeDiffLong(arrayList.get(i).timeBegin));
            }else {
                holder.tagText.setText("去直播");
            }
        }else{
            // Any other tag gets the theme colour, "待回答" and a fixed "去回答" action.
            holder.tag.setText("待回答");
            holder.text.setText(arrayList.get(i).name);
            holder.tag.setTextColor(context.getResources().getColor(R.color.themecolor));
            holder.tagText.setText("去回答");
        }
        return view;
    }

    /**
     * ButterKnife.bind in the constructor fills all three fields from the given row.
     */
    static class ViewHolder {
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.tag_text)
        TextView tagText;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
