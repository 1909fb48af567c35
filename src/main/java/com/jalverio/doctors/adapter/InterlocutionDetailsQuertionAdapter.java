/*
 * Shows a question's attached photos as thumbnails loaded from each AskTopicMedia's URL. A tap
 * opens ShowPicActivity with the whole list and the tapped position, unless flag is 1, in which
 * case a toast asks to stop recording first. The owner calls setFlag and setItems, and getCount
 * treats a null list as empty.
 */
package com.jalverio.doctors.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.jalverio.doctors.utils.ShowPicActivity;
import com.personal.baseutils.model.AskTopicMedia;
import com.personal.baseutils.model.Photo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InterlocutionDetailsQuertionAdapter extends BaseAdapter {
    Activity context;
    List<AskTopicMedia> items;
    private List<Photo> mediaList = new ArrayList<Photo>();
    /**
     * 0 by default, and only the value 1 blocks opening the viewer. It is read at tap time, so
     * setFlag affects existing rows without a rebind.
     */
    private int flag = 0;

    public InterlocutionDetailsQuertionAdapter(Activity context) {
        this.context = context;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setItems(List<AskTopicMedia> items) {

        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.adapter_interlocution_details_photo, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Utils.setImage(context, holder.img_ptoto, 0.2, 0.2);
        // Loads on every bind, including for a recycled view, so the thumbnail follows the current
        // position.
        Utils.LoadPicUrl(context, items.get(position).getMediaUrl(), holder.img_ptoto, "", "pic");
        holder.img_ptoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (flag == 1) {
                    ToastUtil.show(context, "请停止录音后操作");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, ShowPicActivity.class);
                    // The cast needs the list given to setItems to be Serializable, such as an
                    // ArrayList; otherwise it throws ClassCastException here.
                    intent.putExtra("imags", (Serializable) items);
                    // position indexes into the same list passed just above.
                    intent.putExtra("index", position);
                    context.startActivity(intent);
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.img_ptoto)
        ImageView img_ptoto;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
