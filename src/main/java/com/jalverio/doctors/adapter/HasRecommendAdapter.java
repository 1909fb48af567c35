/*
 * Lists HasStartkitInfo entries using the adapter_guide row and GuideAdapter.ViewHolder, the same
 * layout and holder as GuideAdapter. Each row shows the nested startkitShare's cover, or a default
 * image when that is null, plus startTitle and the creation date. The track view opens
 * GuideDetailsActivity only when startkitShare exists. The share view hands the position to a
 * ShareRecommendListener. The list arrives through setStartkitInfos, and a null list shows as
 * empty.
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
import com.personal.baseutils.model.HasStartkitInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class HasRecommendAdapter extends BaseAdapter {

    private List<HasStartkitInfo> startkitInfos;
    private Context context;

    private ShareRecommendListener listener;
    public void setListener(ShareRecommendListener listener){

        this.listener=listener;
    }

    /**
     * Stored without copying. A null list makes the adapter report zero rows.
     */
    public void setStartkitInfos(List<HasStartkitInfo> startkitInfos) {

        this.startkitInfos = startkitInfos;
    }

    public HasRecommendAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return startkitInfos==null?0:startkitInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return startkitInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Rows use GuideAdapter's holder, so a recycled view's tag must hold that type. The cast
        // below relies on the views having been inflated by this adapter.
        GuideAdapter.ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_guide, null);
            holder = new GuideAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (GuideAdapter.ViewHolder) view.getTag();
        }

        // Either branch loads an image on every call, so a recycled row's old cover is always
        // replaced, even when no startkitShare exists.
        if(startkitInfos.get(position).startkitShare!=null){
            Utils.LoadPicUrl(context,startkitInfos.get(position).startkitShare.coverLogo,holder.mPicIv,"","pic");
        }else{
            Utils.LoadPic(context, R.mipmap.icon_defult_pic,holder.mPicIv);
        }

        holder.mTitleTv.setText(startkitInfos.get(position).startTitle);

        // Same conversion as GuideAdapter: timeCreate divided by 1000, so 9876543210 becomes
        // "9876543", then passed to Utils.convertDate with a year-month-day pattern.
        holder.mTimeTv.setText(Utils.convertDate(""+(startkitInfos.get(position).timeCreate/1000L),"yyyy-MM-dd"));

        // This adapter never changes the track view's visibility, so it keeps the layout's
        // setting. A click does nothing when startkitShare is null.
        holder.mTrackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(startkitInfos.get(position).startkitShare!=null){
                 Intent intent=new Intent(context,GuideDetailsActivity.class);
                 intent.putExtra("shareId",startkitInfos.get(position).shareId);
                 // A null cover is sent as an empty string, so the "logo" extra is always present.
                 if(startkitInfos.get(position).startkitShare.coverLogo!=null){
                     intent.putExtra("logo",startkitInfos.get(position).startkitShare.coverLogo);
             }else{
                     intent.putExtra("logo","");
                 }
                 intent.putExtra("title",startkitInfos.get(position).startTitle);
                 context.startActivity(intent);
                }

            }
        });

        // Share clicks only report the position to the listener, and are ignored when no listener
        // is set.
        holder.mShareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.shareRecommend(position);
                }

            }
        });

        // A fixed label that differs from GuideAdapter's, set on every call so a recycled row
        // always shows it.
        holder.mShareTv.setText("再次分享");



        return view;
    }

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
