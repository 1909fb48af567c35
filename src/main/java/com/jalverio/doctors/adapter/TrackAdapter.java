/*
 * Fills a list with a vertical timeline of GuideInfo entries, one row per entry. The owner
 * supplies the entries through setGuideInfos. getView inflates a row or reuses one, picks the
 * connector lines and the icon by the row's place in the list, then fills in the text and date.
 * Rows are recycled through a ViewHolder that is stored as the view's tag and whose fields
 * ButterKnife binds.
 */
package com.jalverio.doctors.adapter;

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
import com.personal.baseutils.model.GuideInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class TrackAdapter extends BaseAdapter {
    Context context;
    private List<GuideInfo> guideInfos;

    /**
     * Only stores the reference, so the owner must call notifyDataSetChanged for a list that is
     * already showing to redraw.
     */
    public void setGuideInfos(List<GuideInfo> guideInfos) {
        this.guideInfos = guideInfos;
    }

    public TrackAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn before setGuideInfos is called.
        return guideInfos == null ? 0 : guideInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return guideInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_track, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder as its tag, so the row's views are not
            // looked up again.
            holder = (ViewHolder) convertView.getTag();
        }
        // With a single item, position 0 wins, so the lone row keeps the blue icon and hides its lower connector.
        if (position == 0) {
            holder.line1.setVisibility(View.INVISIBLE);
            holder.line2.setVisibility(guideInfos.size() == 1 ? View.GONE : View.VISIBLE);
            holder.mPicIv.setImageResource(R.mipmap.icon_choice_blue);
        } else if (position == guideInfos.size() - 1) {
            holder.line1.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.GONE);
            holder.mPicIv.setImageResource(R.mipmap.icon_choice_gray);
        } else {
            holder.line1.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.VISIBLE);
            holder.mPicIv.setImageResource(R.mipmap.icon_choice_gray);
        }
        holder.mInfosTv.setText(guideInfos.get(position).startAct);
        // timeCreate is divided by 1000 and turned into text before Utils.convertDate formats it
        // with the yyyy-MM-dd pattern.
        holder.mTimeTv.setText(Utils.convertDate(guideInfos.get(position).timeCreate / 1000 + "", "yyyy-MM-dd"));


        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.line1)
        View line1;
        @BindView(R.id.line2)
        View line2;
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_infos_tv)
        TextView mInfosTv;
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
