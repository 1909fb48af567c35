/*
 * Turns a list of ProductInfo into rows of a collected or viewed goods list, one product per row.
 * getView reuses a recycled row through the ViewHolder kept in its tag. It then fills in the
 * image, the title and the price, and styles the row by whether productIsOn is "1". The same check
 * decides whether the share icon and a tap on the row do anything. Sharing goes out through the
 * optional ShareListener. Deleting does not change the list here: it posts a StatusEvent on the
 * default EventBus that carries the parent row index (set by setPosition) and this row's index,
 * and the subscriber does the work.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.store.GoodsDetailsActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.StatusEvent;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectAdapter extends BaseAdapter {


    /**
     * Starts as an empty list, and setItems may replace it with null; getCount returns 0 in that
     * case, so an empty or null list gives no rows.
     */
    List<ProductInfo> items = new ArrayList<>();
    Context context;
    private String type;
    /**
     * 父列表的position
     */
    int position;

    public CollectAdapter(Context context) {
        this.context = context;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    /**
     * Optional; with no listener set, tapping the share icon does nothing.
     */
    private ShareListener listener;

    public interface ShareListener {
        void shareDetail(String goodsId, String goodsName, String webUrl, String goodsLog);
    }

    public void setPosition(int position) {
        this.position = position;
    }


    /**
     * Only swaps the reference and does not notify observers, so an adapter that is already
     * attached is not redrawn until something else refreshes it.
     */
    public void setItems(List<ProductInfo> items) {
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
        // The row index is used as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle; a recycled row already
        // carries its holder in its tag, so no view lookups are repeated.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_collect, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //加载图片 设置标题和价格
        Utils.LoadPicUrl(context, items.get(position).productLogo, holder.mPicIv, "", "pic");
        holder.mTitleTv.setText(items.get(position).productName);
        // Formats priceDiscount through Utils.changeBig, passing the index of its decimal point
        // and its length, so the price string must be non-null.
        holder.mPriceTv.setText(Utils.changeBig(context, items.get(position).priceDiscount, items.get(position).priceDiscount.indexOf("."), items.get(position).priceDiscount.length(), 14));
        // On sale only when productIsOn is exactly "1". Null, empty or any other value, for
        // example "0", takes the invalid branch: the greyed text colours and the visible invalid
        // marker.
        if (!TextUtils.isEmpty(items.get(position).productIsOn) &&
                items.get(position).productIsOn.equals("1")) {
            holder.mInvalidIv.setVisibility(View.GONE);
            holder.mTitleTv.setTextColor(ContextCompat.
                    getColor(context, R.color.title_color));
            holder.mPriceTv.setTextColor(ContextCompat
                    .getColor(context, R.color.pink_txt_color));
            holder.mPrice.setTextColor(ContextCompat
                    .getColor(context, R.color.pink_txt_color));
            holder.mShareIv.setImageResource(R.mipmap.share_gray);
            holder.mShareIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The URL is built when the icon is tapped, so it uses the account that is
                        // loaded at that moment. It adds the product id, the app id, the sharer's
                        // unique code and user id, and typeFlag=1 to Api.SHARE_URL.
                        String shareUrl = Api.SHARE_URL + "goods_details.html?productId=" +
                                items.get(position).productId +
                                "&appid=" + Api.appid + "&fromunique=" +
                                AccountInfo.getInstance().loadAccount().uniqueCode
                                + "&fromuid=" +
                                AccountInfo.getInstance().loadAccount().userId + "&typeFlag=1";
                        listener.shareDetail(items.get(position).productId,
                                items.get(position).productName, shareUrl,
                                Utils.UrlWithHttp(items.get(position).productLogo));
                    }
                }
            });
        } else {
            // The invalid branch clears the share click listener, so a recycled row does not
            // keep the listener set earlier for an on-sale product.
            holder.mShareIv.setOnClickListener(null);
            holder.mInvalidIv.setVisibility(View.VISIBLE);

            holder.mTitleTv.setTextColor(ContextCompat.
                    getColor(context, R.color.third_txt_color));
            holder.mPriceTv.setTextColor(ContextCompat
                    .getColor(context, R.color.third_txt_color));
            holder.mPrice.setTextColor(ContextCompat
                    .getColor(context, R.color.third_txt_color));
            holder.mShareIv.setImageResource(R.mipmap.share_gray);
        }
        //删除商品
        holder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event name depends on the mode: "deleteRecords" when type is exactly that
                // string, otherwise "delete". Both carry the parent index as position and this
                // row's index as choose.
                if (!TextUtils.isEmpty(type) && type.equals("deleteRecords")) {
                    StatusEvent statusEvent = new StatusEvent("deleteRecords");
                    statusEvent.setPosition(CollectAdapter.this.position);
                    statusEvent.setChoose(position);
                    EventBus.getDefault().post(statusEvent);
                } else {
                    StatusEvent statusEvent = new StatusEvent("delete");
                    statusEvent.setPosition(CollectAdapter.this.position);
                    statusEvent.setChoose(position);
                    EventBus.getDefault().post(statusEvent);
                }
            }
        });
        //点击条目跳到商品详情
        holder.mGoodsRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a product that is not on sale falls through and does nothing, which
                // matches the invalid styling above.
                if (!TextUtils.isEmpty(items.get(position).productIsOn) &&
                        items.get(position).productIsOn.equals("1")) {
                    Intent intent = new Intent(context, GoodsDetailsActivity.class);
                    intent.putExtra("productId", items.get(position).productId);
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_price_tv)
        TextView mPriceTv;
        @BindView(R.id.m_price)
        TextView mPrice;
        @BindView(R.id.m_share_iv)
        ImageView mShareIv;
        @BindView(R.id.m_invalid_iv)
        ImageView mInvalidIv;
        @BindView(R.id.m_delete_btn)
        Button mDeleteBtn;
        @BindView(R.id.m_goods_rl)
        RelativeLayout mGoodsRl;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
