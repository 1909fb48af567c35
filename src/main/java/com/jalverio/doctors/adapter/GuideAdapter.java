/*
 * Lists StartkitInfo entries in adapter_guide rows, showing the cover image, title and creation
 * date. Rows are recycled through a ViewHolder kept in the view tag. The track view opens
 * GuideDetailsActivity with the entry's shareId, logo and title, and is shown only when trackStaus
 * is "1". The share view reports the position to a ShareRecommendListener, so the host handles
 * sharing. The list is supplied through setStartkitInfos after construction, and until then the
 * adapter is empty.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.GuideDetailsActivity;
import com.personal.baseutils.model.StartkitInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class GuideAdapter extends BaseAdapter {

    private List<StartkitInfo> startkitInfos;
    private Context context;

    private ShareRecommendListener listener;
    public void setListener(ShareRecommendListener listener){

        this.listener=listener;
    }

    /**
     * Stored without copying. A null list makes getCount return 0.
     */
    public void setStartkitInfos(List<StartkitInfo> startkitInfos) {

        this.startkitInfos = startkitInfos;
    }

    public GuideAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Null is treated as empty, so the list view can be drawn before any data arrives.
        return startkitInfos==null?0:startkitInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this reads the list directly and needs a non-null list and a valid
        // position.
        return startkitInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_guide, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Utils.LoadPicUrl(context,startkitInfos.get(position).coverLogo,holder.mPicIv,"","pic");
        holder.mTitleTv.setText(startkitInfos.get(position).title);

        // Integer division by 1000 drops the remainder before the value becomes a decimal string,
        // so 1234567890 becomes "1234567". That string is then passed to Utils.convertDate with a
        // year-month-day pattern.
        holder.mTimeTv.setText(Utils.convertDate(""+(startkitInfos.get(position).timeCreate/1000L),"yyyy-MM-dd"));




        // Listeners are reassigned on each call so that a recycled row acts on the item now at
        // this position. The list is read at click time, so the extras come from the list held
        // then.
        holder.mTrackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,GuideDetailsActivity.class);
                intent.putExtra("shareId",startkitInfos.get(position).shareId);
                // A missing coverLogo is sent as an empty string, so the "logo" extra is always
                // present.
                if(startkitInfos.get(position).coverLogo!=null){
                    intent.putExtra("logo",startkitInfos.get(position).coverLogo);
                }else{
                    intent.putExtra("logo","");
                }
                intent.putExtra("title",startkitInfos.get(position).title);
                context.startActivity(intent);
            }
        });

        // Sharing is delegated to the listener. With no listener set, the click does nothing.
        holder.mShareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.shareRecommend(position);
                }

            }
        });

        // A null trackStaus counts as not "1". Visibility is set in both branches because a
        // recycled row may still carry the previous item's state. Both branches set the same share
        // label.
        if(startkitInfos.get(position).trackStaus!=null&&startkitInfos.get(position).trackStaus.equals("1")){
            holder.mTrackTv.setVisibility(View.VISIBLE);
            holder.mShareTv.setText("分享");
        }else{
            holder.mTrackTv.setVisibility(View.GONE);
            holder.mShareTv.setText("分享");
        }

        return view;
    }

    /**
     * Callback taking the position of the row whose share view was clicked.
     */
    public interface ShareRecommendListener{
        void  shareRecommend(int position);

    }

    static class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_price_tv)
        TextView mPriceTv;
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;
        @BindView(R.id.m_track_tv)
        TextView mTrackTv;
        @BindView(R.id.m_share_tv)
        TextView mShareTv;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
