/*
 * Shows a list of products as rows with an image, name, current price and a struck-through
 * reference price. The int type chooses which pair of price fields a row shows and compares. With
 * 1, the partner price is set against the lowest market price; with any other value, the discount
 * price is set against the highest market price. Rows are recycled through a ViewHolder stored in
 * the view's tag. setType and setItems only store values, so they take effect on the next rebind.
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
import com.jalverio.doctors.model.AccountInfo;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class TicketGoodsAdapter extends BaseAdapter {
    Context context;
    List<ProductInfo> items;
    /**
     * Defaults to 0, which selects the discount-price layout until setType(1) is called.
     */
    int type;

    public TicketGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ProductInfo> items) {
        this.items = items;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setItems.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ticket_goods, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        // The logo path goes through Utils.UrlWithHttp before Utils.LoadPicUrl puts the image into
        // mPicIv.
        Utils.LoadPicUrl(context, Utils.UrlWithHttp(items.get(position).productLogo), holder.mPicIv, "", "pic");
        holder.mTitleTv.setText(items.get(position).productName);
        if (type == 1) {
            holder.mPriceTv.setText((items.get(position).minPricePartner));
            holder.mOldPriceTv.setText("¥" + items.get(position).minPriceMarket);
            // The reference price is made INVISIBLE, keeping its space, only when both strings are
            // non-empty and parse to the same number, for example "99" and "99.0". If either is
            // empty it stays visible. Non-numeric text makes parseDouble throw.
            if (!TextUtils.isEmpty(items.get(position).minPricePartner) && !TextUtils.isEmpty(items.get(position).minPriceMarket) && Double.parseDouble(items.get(position).minPricePartner) == Double.parseDouble(items.get(position).minPriceMarket)) {
                holder.mOldPriceTv.setVisibility(View.INVISIBLE);
            } else {
                holder.mOldPriceTv.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mPriceTv.setText((items.get(position).minPriceDiscount));
            holder.mOldPriceTv.setText("¥" + items.get(position).maxPriceMarket);
            if (!TextUtils.isEmpty(items.get(position).minPriceDiscount) && !TextUtils.isEmpty(items.get(position).maxPriceMarket) && Double.parseDouble(items.get(position).minPriceDiscount) == Double.parseDouble(items.get(position).maxPriceMarket)) {
                holder.mOldPriceTv.setVisibility(View.INVISIBLE);
            } else {
                holder.mOldPriceTv.setVisibility(View.VISIBLE);
            }
        }
        // The account's type flag picks the income figure. A flag containing "1" shows
        // settleInvite; otherwise a flag containing "0" shows settleBuy, so "01" takes the first
        // case. With neither, the text is left as it was.
        if (!TextUtils.isEmpty(AccountInfo.getInstance().loadTypeFlag()) && AccountInfo.getInstance().loadTypeFlag().contains("1")) {
            holder.mBonusPriceTv.setText("收入:¥" + items.get(position).settleInvite);
        } else if (!TextUtils.isEmpty(AccountInfo.getInstance().loadTypeFlag()) && AccountInfo.getInstance().loadTypeFlag().contains("0")) {
            holder.mBonusPriceTv.setText("收入:¥" + items.get(position).settleBuy);
        }
        // Every row ends with the income view gone, whatever text was set above.
        holder.mBonusPriceTv.setVisibility(View.GONE);

        // setFlags replaces all of the paint's flags instead of adding to them, leaving only
        // strike-through and anti-aliasing.
        holder.mOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); //中间横线
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_price_tv)
        TextView mPriceTv;
        @BindView(R.id.m_old_price_tv)
        TextView mOldPriceTv;
        @BindView(R.id.m_bonus_price_tv)
        TextView mBonusPriceTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
