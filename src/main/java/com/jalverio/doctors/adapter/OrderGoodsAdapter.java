/*
 * Shows the goods of an order, one row per ProductInfo, with image, name, attribute summary,
 * prices and quantity. getView reuses a tagged ViewHolder. On every row it resets the prices, the
 * old-price visibility and the not-for-sale marker. The marker is read from a productId-to-flag
 * map that callers may replace with setFlagMap.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class OrderGoodsAdapter extends BaseAdapter {

    Context context;
    List<ProductInfo> items;
    /**
     * Starts empty, so lookups work before setFlagMap is called. A true value for a productId
     * marks that product as not for sale, while a false value or no entry shows it normally.
     */
    private HashMap<String, Boolean> flagMap = new HashMap<String,Boolean>();

    public OrderGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setFlagMap(HashMap<String, Boolean> flagMap) {
        this.flagMap = flagMap;
    }

    public void setItems(List<ProductInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_order_goods, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Utils.LoadPicUrl(context, items.get(i).productLogo, holder.mPicIv, "", "pic");
        holder.mTitleTv.setText(items.get(i).productName);
        holder.mPriceTv.setText(items.get(i).priceDiscount);
        // Attributes are joined as title:value pairs separated by ";", stopping at the first empty
        // title among attribute 2 and 3. For example, Color/Red and Size/L with no attr3Title
        // gives Color:Red;Size:L. An empty attr2Title drops attr3 even when it is set.
        if (Utils.isEmpty(items.get(i).attr2Title)) {
            holder.mInfoTv.setText(items.get(i).attr1Title + ":" + items.get(i).attr1);
        } else {
            if (Utils.isEmpty(items.get(i).attr3Title)) {
                holder.mInfoTv.setText(items.get(i).attr1Title + ":" + items.get(i).attr1 + ";" + items.get(i).attr2Title + ":" + items.get(i).attr2);
            } else {
                holder.mInfoTv.setText(items.get(i).attr1Title + ":" + items.get(i).attr1 + ";" + items.get(i).attr2Title + ":" + items.get(i).attr2 + ";" + items.get(i).attr3Title + ":" + items.get(i).attr3);
            }
        }
        holder.mOldPriceTv.setText("¥" + items.get(i).priceMarket);
        // setFlags replaces every existing paint flag with these two.
        holder.mOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间删除线
        // Prices are compared as numbers, so "99" and "99.00" count as equal and hide the old
        // price while keeping its space. Both must parse as doubles, or parseDouble throws. If
        // either price is empty, the old price stays visible.
        if (!TextUtils.isEmpty(items.get(i).priceDiscount) && !TextUtils.isEmpty(items.get(i).priceMarket)) {
            if (Double.parseDouble(items.get(i).priceDiscount) == Double.parseDouble(items.get(i).priceMarket)) {
                holder.mOldPriceTv.setVisibility(View.INVISIBLE);
            } else {
                holder.mOldPriceTv.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mOldPriceTv.setVisibility(View.VISIBLE);
        }
        holder.mIncomeTv.setText("收入:¥" + items.get(i).settleInvite);
        holder.mIncomeTv.setVisibility(View.GONE);
        holder.mNumberTv.setText(items.get(i).number);
        // Both branches set the marker's visibility and the title colour, so a recycled row never
        // keeps the marker or the note_txt_color title from the product it showed before.
        if (flagMap.containsKey(items.get(i).productId)) {
            if (flagMap.get(items.get(i).productId)) {
                holder.noSale.setVisibility(View.VISIBLE);
                holder.mTitleTv.setTextColor(context.getResources().getColor(R.color.note_txt_color));
            }else{
                holder.noSale.setVisibility(View.GONE);
                holder.mTitleTv.setTextColor(context.getResources().getColor(R.color.title_color));
            }
        } else {
            holder.noSale.setVisibility(View.GONE);
            holder.mTitleTv.setTextColor(context.getResources().getColor(R.color.title_color));
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_info_tv)
        TextView mInfoTv;
        @BindView(R.id.m_price_tv)
        TextView mPriceTv;
        @BindView(R.id.m_old_price_tv)
        TextView mOldPriceTv;
        @BindView(R.id.m_number_tv)
        TextView mNumberTv;
        @BindView(R.id.no_sale)
        ImageView noSale;
        @BindView(R.id.m_income_tv)
        TextView mIncomeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
