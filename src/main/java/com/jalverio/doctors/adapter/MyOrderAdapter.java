/*
 * Shows order lines in an Android list. The order type chosen through setType decides which fields
 * fill each row, and the status chosen through setOrderStatus decides which price appears. Callers
 * set the context, type, status and items, and the list then calls getCount and getView. getView
 * reuses row views through a ViewHolder stored as the view's tag. It fills that holder from the
 * item's product and attribute data for one type, and from its brief order data for the other two.
 * Both setters must run before rows are drawn, because getView reads type and orderStatus
 * directly.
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

import com.bumptech.glide.Glide;
import com.jalverio.doctors.R;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class MyOrderAdapter extends BaseAdapter {
    Context context;
    List<ProductInfo> items;
    String type;// 商城, 课堂 or 问答
    /**
     * Starts as an empty string, so until a status is set none of the status codes match and rows
     * show the discount price.
     */
    private String orderStatus = "";

    public MyOrderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null or empty input is ignored and the previous status is kept, so a status cannot be
     * cleared back to "" once set.
     */
    public void setOrderStatus(String orderStatus) {
        if (!TextUtils.isEmpty(orderStatus)) {
            this.orderStatus = orderStatus;
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setItems(List<ProductInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before setItems is
        // called.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Expects items to be set and position in range; it reads the list directly.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A null convertView means no row is available for reuse: inflate one and tag it with its
        // holder. Otherwise the holder is read back from the tag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_order_goods, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // type must be non-null here because equals is called on it. A value other than the three
        // handled ones leaves the row as inflated or recycled.
        if (type.equals("商城")) {
            // Without both the attribute record and the product record, the row is returned
            // without updating any of its fields.
            if (items.get(position).productattr == null || items.get(position).productInfo == null)
                return view;
            Utils.LoadPicUrl(context, items.get(position).productattr.productLogo, viewHolder.mPicIv, "", "pic");
            viewHolder.mTitleTv.setText(items.get(position).productInfo.productName);

            // Status codes "2", "11", "12", "13" and "0" show the item's own unitPrice; any other
            // status, for example "5" or the default "", shows the attribute's priceDiscount.
            if (orderStatus.equals("2") || orderStatus.equals("11") || orderStatus.equals("12") || orderStatus.equals("13") || orderStatus.equals("0")) {
                viewHolder.mPriceTv.setText("¥" + items.get(position).unitPrice);
            }else{
                viewHolder.mPriceTv.setText("¥" + items.get(position).productattr.priceDiscount);
            }

            // Builds "title:value" pairs joined by ";". For example, if attr2Title is empty, only
            // one pair such as "Size:M" is shown; if only attr3Title is empty, two pairs are
            // shown, such as "Size:M;Color:Red".
            if (Utils.isEmpty(items.get(position).attr2Title)) {
                viewHolder.mInfoTv.setText(items.get(position).productInfo.attr1Title + ":" + items.get(position).productattr.attr1);
            } else if (Utils.isEmpty(items.get(position).attr3Title)) {
                viewHolder.mInfoTv.setText(items.get(position).productInfo.attr1Title + ":" + items.get(position).productattr.attr1 + ";" + items.get(position).productInfo.attr2Title + ":" + items.get(position).productattr.attr2);
            } else {
                viewHolder.mInfoTv.setText(items.get(position).productInfo.attr1Title + ":" + items.get(position).productattr.attr1 + ";" +
                        items.get(position).productInfo.attr2Title + ":" + items.get(position).productattr.attr2 + ";" +
                        items.get(position).productInfo.attr3Title + ":" + items.get(position).productattr.attr3);
            }
            // The struck-through market price is hidden when it equals the price chosen above,
            // unitPrice or priceDiscount under the same status test, and shown otherwise.
            if (orderStatus.equals("2") || orderStatus.equals("11") || orderStatus.equals("12") || orderStatus.equals("13") || orderStatus.equals("0")) {
                if (items.get(position).unitPrice.equals(items.get(position).productattr.priceMarket)) {
                    viewHolder.mOldPriceTv.setVisibility(View.GONE);
                } else {
                    viewHolder.mOldPriceTv.setVisibility(View.VISIBLE);
                }
            } else {
                if (items.get(position).productattr.priceDiscount.equals(items.get(position).productattr.priceMarket)) {
                    viewHolder.mOldPriceTv.setVisibility(View.GONE);
                } else {
                    viewHolder.mOldPriceTv.setVisibility(View.VISIBLE);
                }
            }
            viewHolder.mOldPriceTv.setText("¥" + items.get(position).productattr.priceMarket);
            // setFlags replaces all of the paint's flags with anti-aliasing plus strike-through.
            viewHolder.mOldPriceTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.mNumberTv.setText("x" + items.get(position).itemsCount);
            // The income view is hidden even though its text is filled on the next line.
            viewHolder.mIncomeTv.setVisibility(View.GONE);
            viewHolder.mIncomeTv.setText("收入:¥" + items.get(position).productattr.earningDoctor);
        } else if (type.equals("课堂") || type.equals("问答")) {
            if (type.equals("课堂")) {
                Utils.LoadPicUrl(context, items.get(position).orderBriefJsonVo.productPic, viewHolder.mPicIv, "", "pic");
            } else {
                // Glide shows the default picture while the image loads and also if loading fails.
                Glide.with(context).load(Utils.UrlWithHttp(items.get(position).orderBriefJsonVo.productPic)).placeholder(R.mipmap.icon_defult_pic).error(R.mipmap.icon_defult_pic).into(viewHolder.mPicIv);
            }
            viewHolder.mTitleTv.setText(items.get(position).orderBriefJsonVo.productName);
            viewHolder.mPriceTv.setText("¥" + items.get(position).orderBriefJsonVo.productPrice);
            viewHolder.mOldPriceTv.setVisibility(View.GONE);
            // The count is shown as "共" + productCount + "节", for example "共12节" for 12.
            viewHolder.mNumberTv.setText("共" + items.get(position).orderBriefJsonVo.productCount + "节");
            viewHolder.mInfoTv.setText(items.get(position).orderBriefJsonVo.serviceTime);
            viewHolder.mIncomeTv.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Holds the seven row views, bound once when a row is inflated and reused each time that row
     * is recycled.
     */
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
        @BindView(R.id.m_income_tv)
        TextView mIncomeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
