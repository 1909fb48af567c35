/*
 * Supplies ListView rows for course series, each with a logo, a status label and action button,
 * series name, speaker, unit and start time. getView reuses convert views through a holder kept in
 * the view's tag. It resets every field on each call, because a recycled row keeps whatever the
 * previous item set. Status codes 1, 3 and 4 choose the label, the button's text and background
 * and the visibility of the live markers, and any other code is shown like 4. setSeriesInfos
 * replaces the list by reference and does not notify the list view.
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
import com.jalverio.doctors.widget.RoundImageView;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

public class MotherClassAdapter extends BaseAdapter {
    Context context;
    /**
     * Starts empty, so getCount is zero before setSeriesInfos; the list passed there must not be
     * null, since getCount calls size on it.
     */
    ArrayList<CourseSeriesInfo> seriesInfos = new ArrayList<>();
    boolean isMore = true;

    public MotherClassAdapter(Context context, boolean isMore) {
        this.context = context;
        this.isMore=isMore;
    }

    public void setSeriesInfos(ArrayList<CourseSeriesInfo> seriesInfos) {
        this.seriesInfos = seriesInfos;
    }

    @Override
    public int getCount() {
        return seriesInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return seriesInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so ids do not stay with items when the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            // Inflated with a null parent, so layout attributes on the row's root element are not
            // applied from a parent.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_mother_class, null);
            holder = new ViewHolder(view);
            // Storing the holder as the tag lets a recycled view skip the ButterKnife lookups on
            // later calls.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Same logo rule as the other course adapter: two comma parts use the second, one part
        // uses the first, anything else leaves the image cleared.
        holder.icon.setImageDrawable(null);
        if(seriesInfos.get(position).getSeriesLogo()!=null) {
            String[] logos = seriesInfos.get(position).getSeriesLogo().split(",");
            if (logos.length == 2) {
                Utils.LoadPicUrl(context, Utils.UrlWithHttp(logos[1]), holder.icon, "", "pic");
            } else if (logos.length == 1) {
                Utils.LoadPicUrl(context, Utils.UrlWithHttp(logos[0]) , holder.icon, "", "pic");
            }
        }
        // Every branch sets the label, the visibility of both live markers and the button's
        // background and text, so a recycled row never keeps the previous item's look.
        switch (seriesInfos.get(position).getStatus()) {
            case 1:
                holder.status.setText("预告");
                holder.view.setVisibility(View.GONE);
                holder.iconLiving.setVisibility(View.GONE);
                holder.mSeeTv.setBackgroundResource(R.drawable.round_themecolor);
                holder.mSeeTv.setText("预约报名");
                break;
            // Status 3 is the only case that shows the extra view and the live icon and uses the
            // green button.
            case 3:
                holder.status.setText("直播中");
                holder.view.setVisibility(View.VISIBLE);
                holder.iconLiving.setVisibility(View.VISIBLE);
                holder.mSeeTv.setBackgroundResource(R.drawable.round_green);
                holder.mSeeTv.setText("马上观看");

                break;
            case 4:
                holder.status.setText("已播");
                holder.view.setVisibility(View.GONE);
                holder.iconLiving.setVisibility(View.GONE);
                holder.mSeeTv.setBackgroundResource(R.drawable.round_gray_radiu5);
                holder.mSeeTv.setText("已结束");
                break;
            // Any code other than 1, 3 or 4, for example 0 or 2, gets the same look as 4.
            default:
                holder.status.setText("已播");
                holder.view.setVisibility(View.GONE);
                holder.iconLiving.setVisibility(View.GONE);
                holder.mSeeTv.setBackgroundResource(R.drawable.round_gray_radiu5);
                holder.mSeeTv.setText("已结束");
                break;
        }
        // The empty-string prefix shows a null series name as "null" instead of passing null.
        holder.courseName.setText(""+ seriesInfos.get(position).getSeriesName());
        // Without course user info, unit and name are cleared.
        if (seriesInfos.get(position).getCourseUserInfo() != null){
            // The hospital name goes to the unit view as is.
            holder.unitTv.setText(seriesInfos.get(position).getCourseUserInfo().getHospitalName());

            // A null or empty speaker name shows a fixed placeholder.
            if (Utils.isEmpty(seriesInfos.get(position).getCourseUserInfo().getName()))
            holder.name.setText( "佚名");
        else
            holder.name.setText("" + seriesInfos.get(position).getCourseUserInfo().getName());
        } else {
            holder.unitTv.setText("");
            holder.name.setText("");
        }
        // getTimeBegin holds milliseconds as a string, and dividing by 1000 gives seconds for
        // convertDate, so "1500000000000" becomes "1500000000". A value that is not a number makes
        // parseLong throw.
        if (seriesInfos.get(position) != null && seriesInfos.get(position).getTimeBegin() !=null) {
            // the year is dropped when the start time falls in the current year
            String time = Utils.convertDate("" + (Long.parseLong(seriesInfos.get(position).getTimeBegin()) / 1000), "yyyy年MM月dd日HH:mm");
            // Only the year followed by its year character is removed, leaving month, day and
            // time.
            if (time.contains(Utils.currentDate("year"))) {
                holder.time.setText(time.replace(Utils.currentDate("year") + "年", ""));
            } else {
                holder.time.setText(time);
            }
        } else {
            // Clearing the text keeps a recycled row from showing the previous item's start time.
            holder.time.setText("");
        }

        return view;
    }

    /**
     * Static, so holders keep no reference to the adapter; all nine fields are filled by
     * ButterKnife in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.icon_imageView)
        RoundImageView icon;
        @BindView(R.id.status_textView)
        TextView status;
        @BindView(R.id.courseName_textView)
        TextView courseName;
        @BindView(R.id.name_textView)
        TextView name;
        @BindView(R.id.time_textView)
        TextView time;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.unit_textView)
        TextView unitTv;
        @BindView(R.id.icon_living)
        ImageView iconLiving;
        @BindView(R.id.m_see_tv)
        TextView mSeeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
