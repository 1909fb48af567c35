/*
 * Lists ProductInfo records as adapter_records rows with logo, name, discount price, a share icon,
 * an invalid marker and, in delete mode, a selection circle. productIsOn decides each row's state.
 * A value of "1" makes the row active, with a share action that builds a goods_details link and a
 * tap that opens GoodsDetailsActivity; an empty or any other value greys the row out and disables
 * both. Selection lives in a HashMap keyed by product record id, which the caller supplies with
 * setHashMap and reads back with getHashMap; tapping a circle toggles that map and redraws the
 * list. setItems and setDelete only store values that rows read on their next getView.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.store.GoodsDetailsActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecordsAdapter extends BaseAdapter {
    /**
     * Starts empty so getView has a list before setItems. setItems can still set null, which
     * getCount treats as no rows.
     */
    List<ProductInfo> items = new ArrayList<>();
    Context context;
    int position;
    private boolean isDelete = false;
    private String type;
    /**
     * Held by reference, so each toggle in a row changes the caller's own map as seen through
     * getHashMap.
     */
    private HashMap<String, Boolean> hashMap;

    public void setHashMap(HashMap<String, Boolean> hashMap) {
        this.hashMap = hashMap;
    }

    public HashMap<String, Boolean> getHashMap() {
        return hashMap;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setType(String type) {
        this.type = type;
    }

    public RecordsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Gets the product id, its name, the share page link and the logo URL passed through
     * UrlWithHttp.
     */
    public interface ShareListener {
        void shareDetail(String commodityId, String titleName, String url, String imgUrl);
    }

    private ShareListener listener;

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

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
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_records, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Colours, the share listener and the invalid marker are set in every branch below because
        // the row may be reused from another product.
        Utils.LoadPicUrl(context, items.get(position).productLogo, holder.mPicIv, "", "head");
        holder.mTitleTv.setText(items.get(position).productName);
        // The price is shown with a ¥ prefix; for example, 19.9 becomes ¥19.9.
        holder.mPriceTv.setText("¥" + items.get(position).priceDiscount);

        if (TextUtils.isEmpty(items.get(position).productIsOn)) {
            holder.mInvalidIv.setVisibility(View.VISIBLE);
            holder.mTitleTv.setTextColor(ContextCompat.getColor(context, R.color.third_txt_color));
            holder.mPriceTv.setTextColor(ContextCompat.getColor(context, R.color.third_txt_color));
            holder.mShareIv.setImageResource(R.mipmap.share_gray);
            holder.mShareIv.setOnClickListener(null);
        } else {
            if (items.get(position).productIsOn.equals("1")) {
                holder.mInvalidIv.setVisibility(View.GONE);
                holder.mTitleTv.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                holder.mPriceTv.setTextColor(ContextCompat.getColor(context, R.color.pink_txt_color));
                holder.mShareIv.setImageResource(R.mipmap.share_gray);
                holder.mShareIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // The link is built at tap time from the current account. For example,
                            // productId 42 gives goods_details.html?productId=42, followed by
                            // appid, the sharer's uniqueCode and userId, and typeFlag=1.
                            String url = Api.SHARE_URL + "goods_details.html?productId=" + items.get(position).productId
                                    + "&appid=" + Api.appid + "&fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode + "&fromuid=" + AccountInfo.getInstance().loadAccount().userId
                                    + "&typeFlag=1";
                            listener.shareDetail(items.get(position).productId, items.get(position).productName, url, Utils.UrlWithHttp(items.get(position).productLogo));
                        }
                    }
                });
            } else {
                holder.mInvalidIv.setVisibility(View.VISIBLE);
                holder.mTitleTv.setTextColor(ContextCompat.getColor(context, R.color.third_txt_color));
                holder.mPriceTv.setTextColor(ContextCompat.getColor(context, R.color.third_txt_color));
                holder.mShareIv.setImageResource(R.mipmap.share_gray);
                holder.mShareIv.setOnClickListener(null);
            }
        }

        if (isDelete) {
            holder.checkBoxLl.setVisibility(View.VISIBLE);
            // A missing entry or a stored false both show the unchecked circle; only true shows
            // the green one.
            if (hashMap.get(items.get(position).id) != null && hashMap.get(items.get(position).id)) {
                holder.checkBox.setImageResource(R.mipmap.circle_check_green);
            } else {
                holder.checkBox.setImageResource(R.mipmap.circle_uncheck_gray);
            }
        } else {
            holder.checkBoxLl.setVisibility(View.GONE);
        }

        // This listener is attached in both modes, but the layout is gone outside delete mode, so
        // it cannot be tapped there. A selected id is removed rather than set to false, so toggles
        // made here never leave false entries.
        holder.checkBoxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hashMap.get(items.get(position).id) != null && hashMap.get(items.get(position).id)) {
                    hashMap.remove(items.get(position).id);
                } else {
                    hashMap.put(items.get(position).id, true);
                }
                // Redraws every row, so the circle's new image comes from getView rather than
                // being set here.
                notifyDataSetChanged();
            }
        });

        holder.mGoodLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only active products open the details page, with the product id as the productId
                // extra; taps on other rows do nothing.
                if (!TextUtils.isEmpty(items.get(position).productIsOn) && items.get(position).productIsOn.equals("1")) {
                    Intent intent = new Intent(context, GoodsDetailsActivity.class);
                    intent.putExtra("productId", items.get(position).productId);
                    context.startActivity(intent);
                }
            }
        });

        return view;
    }


    static class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_price_tv)
        TextView mPriceTv;
        @BindView(R.id.m_share_iv)
        ImageView mShareIv;
        @BindView(R.id.m_invalid_iv)
        ImageView mInvalidIv;
        @BindView(R.id.checkBox)
        ImageView checkBox;
        @BindView(R.id.checkBox_ll)
        LinearLayout checkBoxLl;
        @BindView(R.id.m_good_ll)
        LinearLayout mGoodLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
