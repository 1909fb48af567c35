/*
 * Shows a list of goods, one ProductInfo per row, with a logo, a name, the partner price, a
 * struck-through market price and an income line. getView reuses the row's holder and fills the
 * texts from the item. It hides the market price when it equals the partner price and, unless type
 * is "0", picks the income text from the account's type flag. setItems and setType only store
 * values that the next draw reads.
 */
package com.jalverio.doctors.adapter;

import android.annotation.SuppressLint;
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

import java.util.ArrayList;
import java.util.List;

@SuppressLint("WrongConstant")
public class RemindAdapter extends BaseAdapter {

    List<ProductInfo> items = new ArrayList<>();
    Context context;
    String type;

    public RemindAdapter(Context context) {
        this.context = context;
    }

    public void setType(String type) {
        this.type = type;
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
    public View getView(final int i, View convertView, final ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_goods, null);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String ulr= Utils.UrlWithHttp(items.get(i).productLogo);
        Utils.LoadPicUrl(context,ulr, holder.mArrowIv, "", "pic");
        holder.mNextTv.setText(items.get(i).productName);
        holder.mNextRemindTv.setText("¥" + items.get(i).minPricePartner);
        holder.mPriceNextTv.setText("¥" + items.get(i).minPriceMarket);
        holder.mPriceNextTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        // Both prices must be numeric when they are non-empty, or parseDouble throws. Comparing
        // them as doubles treats "10" and "10.00" as equal, so 10.0 == 10.0 and the market price
        // is hidden.
        if (!TextUtils.isEmpty(items.get(i).minPricePartner) && !TextUtils.isEmpty(items.get(i).minPriceMarket) && Double.parseDouble(items.get(i).minPricePartner) == Double.parseDouble(items.get(i).minPriceMarket)){
            // INVISIBLE rather than GONE keeps the price's space in the row layout.
            holder.mPriceNextTv.setVisibility(View.INVISIBLE);
        }else {
            holder.mPriceNextTv.setVisibility(View.VISIBLE);
        }

        // With type "0" only the request line is hidden; any other type, including null, hides
        // both extra lines.
        if ("0".equals(type)){
            holder.mPriceRequestTv.setVisibility(View.GONE);
        }else {
            holder.mPriceRequestTv.setVisibility(View.GONE);
            holder.mPriceProcuremenTv.setVisibility(View.GONE);

            // A flag containing "1" wins over "0", so a flag of "01" shows settleInvite. A flag
            // with neither digit leaves the text as it was on a reused row.
            if(!TextUtils.isEmpty(AccountInfo.getInstance().loadTypeFlag()) && AccountInfo.getInstance().loadTypeFlag().contains("1")){
                holder.mPriceRequestTv.setText("收入:¥" + items.get(i).settleInvite);
            }else if (!TextUtils.isEmpty(AccountInfo.getInstance().loadTypeFlag()) && AccountInfo.getInstance().loadTypeFlag().contains("0")) {
                holder.mPriceRequestTv.setText("收入:¥" + items.get(i).settleBuy);
            }
        }

        return convertView;
    }

    /**
     * Holds the six views of one row so that recycled rows skip the lookups; ButterKnife.bind
     * fills them from the row view.
     */
    static class ViewHolder {
        @BindView(R.id.m_head_iv)
        ImageView mArrowIv;
        @BindView(R.id.m_name_tv)
        TextView mNextTv;
        @BindView(R.id.m_price_tv)
        TextView mPriceNextTv;
        @BindView(R.id.m_content_tv)
        TextView mNextRemindTv;
        @BindView(R.id.m_goods_request)
        TextView mPriceRequestTv;
        @BindView(R.id.m_goods_procuremen)
        TextView mPriceProcuremenTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
