/*
 * Supplies ListView rows for a list of SearchInfo articles. setItems keeps the given list, and
 * getCount, getItem and getView all read it. getView either inflates a new row or reuses a
 * recycled one through the holder stored in the view tag. It then fills in the image, title, read
 * count, like count and relative creation time. A tap on the share view passes that article's
 * title, image URL, share link, id and brief to the listener, which must have been set beforehand.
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

import com.bumptech.glide.Glide;
import com.jalverio.doctors.R;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.SearchInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class NewsAdapter extends BaseAdapter {
    Context context;
    List<SearchInfo> items;
    OnShareListener onShareListener;

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    public NewsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list by reference, so later changes to the caller's list are seen by this
     * adapter.
     */
    public void setItems(List<SearchInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // With no list set, the adapter reports zero rows.
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered. Its holder is kept in the
        // view tag, so reused rows skip the view lookups.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_news, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String image = Utils.UrlWithHttp(items.get(position).snapPicture);
        // A placeholder image shows while the picture loads, and a different image replaces it if
        // the load fails.
        Glide.with(context)
                .load(image)
                .placeholder(R.mipmap.icon_defult)
                .error(R.mipmap.icon_defult_pic)
                .into(viewHolder.mPicIv);

        viewHolder.mTitleTv.setText(items.get(position).title);
        // The read count follows a fixed label and a space.
        viewHolder.mReadTv.setText("阅读 " + items.get(position).countView);
        viewHolder.mGoodsTv.setText(items.get(position).countLike);
        viewHolder.mTipTv.setText(Utils.recentDate(items.get(position).timeCreate));

        // A new click listener is set on every call, so a recycled row's share view always uses
        // the current position, not the one it first showed.
        viewHolder.mShareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is Api.SHARE_URL plus "articleDetails/" plus the article id. For
                // example, id "42" yields SHARE_URL followed by "articleDetails/42".
                String shareUrl = Api.SHARE_URL + "articleDetails/" + items.get(position).articleId;
                onShareListener.share(items.get(position).title, Utils.UrlWithHttp(items.get(position).snapPicture), shareUrl, items.get(position).articleId, items.get(position).brief);
            }
        });
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind from the annotated ids when the holder is built.
     */
    static class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_tip_tv)
        TextView mTipTv;
        @BindView(R.id.m_read_tv)
        TextView mReadTv;
        @BindView(R.id.m_goods_tv)
        TextView mGoodsTv;
        @BindView(R.id.m_share_tv)
        TextView mShareTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnShareListener {
        /**
         * Receives the title, the image URL, the share link, the article id and the brief, in that
         * order.
         */
        void share(String title, String url, String shareUrl, String articleId, String brief);
    }
}
