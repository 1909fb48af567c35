/*
 * Fills a ListView-style list with DoctorInfo records, each row showing name, mobile number, last
 * time, a count with a 次 suffix and an activation status. Rows are reused through a holder stored
 * in the view tag, so every branch in getView sets each changeable property to undo what a
 * previous record left behind. Records whose actived is not "1" show an invite button that reports
 * its position to the OnStatusListenner given by setOnStatusListenner. setItems only stores the
 * list and does not refresh the view.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.jalverio.doctors.model.OnStatusListenner;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class RecordAdapter extends BaseAdapter {
    List<DoctorInfo> items;
    Context context;
    OnStatusListenner onStatusListenner;

    public RecordAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<DoctorInfo> items) {
        this.items = items;
    }

    public void setOnStatusListenner(OnStatusListenner onStatusListenner) {
        this.onStatusListenner = onStatusListenner;
    }

    @Override
    public int getCount() {
        // Before setItems, or after it receives null, the list reports no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to reuse. Its holder is stored in the
        // tag, so a reused row skips the lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_record, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.mNameTv.setText(items.get(position).name);
        holder.mMobileTv.setText(items.get(position).mobile);
        // Only when a last time is present; otherwise the field is cleared for recycled rows.
        // substring(0, 19) needs at least 19 characters, for example "2020-01-02 03:04:05", and
        // throws on shorter values.
        if (!TextUtils.isEmpty(items.get(position).addLastTime)) {
            // The first 19 characters go to convertTime with the pattern yyyy-MM-dd HH:mm:ss, and
            // that result goes to convertDate with MM/dd HH:mm.
            holder.mLastTimeTv.setText(Utils.convertDate(Utils.convertTime(items.get(position).addLastTime.substring(0, 19), "yyyy-MM-dd HH:mm:ss"), "MM/dd HH:mm"));
        } else {
            holder.mLastTimeTv.setText("");
        }

        // An empty count shows as 0次; a count of "5" shows as 5次.
        if (TextUtils.isEmpty(items.get(position).addCount)) {
            holder.mTimeTv.setText("0次");
        } else {
            holder.mTimeTv.setText(items.get(position).addCount + "次");
        }
        if (items.get(position).actived.equals("1")) {
            holder.mStatusTv.setText("已激活");
            // Resource 0 removes the background that the invite branch sets on reused rows.
            holder.mStatusTv.setBackgroundResource(0);
            holder.mStatusTv.setTextColor(ContextCompat.getColor(context, R.color.title_color));
            // recycled rows may still carry the invite listener
            holder.mStatusTv.setOnClickListener(null);
        } else {
            holder.mStatusTv.setText("再邀请");
            holder.mStatusTv.setBackgroundResource(R.drawable.deep_theme_to_light_theme_new);
            holder.mStatusTv.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.mStatusTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onStatusListenner.status("", position);
                }
            });
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.m_name_tv)
        TextView mNameTv;
        @BindView(R.id.m_mobile_tv)
        TextView mMobileTv;
        @BindView(R.id.m_last_time_tv)
        TextView mLastTimeTv;
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;
        @BindView(R.id.m_status_tv)
        TextView mStatusTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
