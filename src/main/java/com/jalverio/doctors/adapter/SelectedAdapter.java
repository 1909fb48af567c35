/*
 * Shows product rows in an AdapterView and reuses each row's holder through the view tag. Callers
 * set the product list, a display type and an image size in dp, and getView reads all three plus
 * the account's type flag on every call. The type picks which market price appears struck through
 * beside the discounted price. The account flag picks which settlement amount fills the bonus
 * text.
 */
package com.jalverio.doctors.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.jalverio.doctors.model.AccountInfo;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class SelectedAdapter extends BaseAdapter {
    Context context;
    /**
     * Null is allowed and makes getCount report zero. setProductItems only swaps the reference,
     * and nothing here calls notifyDataSetChanged.
     */
    public List<ProductInfo> productItems;
    /**
     * With 1, the discount is compared against minPriceMarket, and with 2 against maxPriceMarket.
     * Any other value leaves both price views as a reused row last set them.
     */
    int type;
    /**
     * Image edge length in dp, used for both width and height in getView.
     */
    int size;

    public void setProductItems(List<ProductInfo> productItems) {
        this.productItems = productItems;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public SelectedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return productItems == null ? 0 : productItems.size();
    }

    @Override
    public Object getItem(int position) {
        return productItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"SetTextI18n", "NewApi"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hot_goods,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        // Width and height both come from size, so the picture is a square centred in its
        // LinearLayout parent. For example, a size of 100 gives a 100dp by 100dp image.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.dip2px(context,size),Utils.dip2px(context,size));
        layoutParams.gravity = Gravity.CENTER;
        holder.mPicIv.setLayoutParams(layoutParams);
        holder.mTitleTv.setLines(2);
        // The "1" test runs first, so a flag such as "10" takes settleInvite. A null or empty
        // flag, or one holding neither digit, leaves the text the reused row already had.
        if (!TextUtils.isEmpty(AccountInfo.getInstance().loadTypeFlag()) && AccountInfo.getInstance().loadTypeFlag().contains("1")){
            holder.mBonusPriceTv.setText("收入:¥" + productItems.get(position).settleInvite);
        } else if (!TextUtils.isEmpty(AccountInfo.getInstance().loadTypeFlag()) && AccountInfo.getInstance().loadTypeFlag().contains("0")){
            holder.mBonusPriceTv.setText("收入:¥" + productItems.get(position).settleBuy);
        }
        Utils.LoadPicUrl(context, Utils.UrlWithHttp(productItems.get(position).productLogo), holder.mPicIv, "", "head");
        holder.mTitleTv.setText(productItems.get(position).productName);
        if (type == 1){
            holder.mPriceTv.setText(productItems.get(position).minPriceDiscount);
            holder.mOldPriceTv.setText("¥" + productItems.get(position).minPriceMarket);
            // The old price is hidden only when both strings are non-empty and parse to the same
            // number, as "9.90" and "9.9" do. A non-empty price that is not numeric makes
            // parseDouble throw NumberFormatException.
            if (!TextUtils.isEmpty(productItems.get(position).minPriceDiscount) && !TextUtils.isEmpty(productItems.get(position).minPriceMarket) && Double.parseDouble(productItems.get(position).minPriceDiscount) == Double.parseDouble(productItems.get(position).minPriceMarket)){
                holder.mOldPriceTv.setVisibility(View.INVISIBLE);
            } else
                holder.mOldPriceTv.setVisibility(View.VISIBLE);
        } else if (type == 2){
            holder.mPriceTv.setText(productItems.get(position).minPriceDiscount);
            holder.mOldPriceTv.setText("¥" + productItems.get(position).maxPriceMarket);
            if (!TextUtils.isEmpty(productItems.get(position).minPriceDiscount) && !TextUtils.isEmpty(productItems.get(position).maxPriceMarket) && Double.parseDouble(productItems.get(position).minPriceDiscount) == Double.parseDouble(productItems.get(position).maxPriceMarket)){
                holder.mOldPriceTv.setVisibility(View.INVISIBLE);
            } else
                holder.mOldPriceTv.setVisibility(View.VISIBLE);
        }
        // setFlags replaces all of the paint's flags with these two, and this runs on every bind.
        holder.mOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        // This runs after the flag branches, so the bonus text is filled in but left invisible on
        // each row.
        holder.mBonusPriceTv.setVisibility(View.INVISIBLE);
        return convertView;
    }


    /**
     * Caches a row's child views so that a recycled row skips the lookups. ButterKnife.bind fills
     * the fields in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_price_tv)
        TextView mPriceTv;
        @BindView(R.id.m_old_price_tv)
        TextView mOldPriceTv;
        @BindView(R.id.m_tip_tv)
        TextView mTipTv;
        @BindView(R.id.m_bonus_price_tv)
        TextView mBonusPriceTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
