/*
 * Fills one list row per product in a shared shop cart and tracks which rows the user has ticked.
 * getView reuses each row's ViewHolder through the view tag, fills picture, title, prices,
 * quantity and attribute text from the ProductInfo at that position, then styles the row as active
 * or invalid. Tick state lives in a map from list position to Boolean, which callers may replace
 * with setHashMap. Tapping the choice icon of an active row flips that entry and reports the new
 * value to the registered listener.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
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

public class ShareShopCartAdapter extends BaseAdapter {
    private Context context;
    private List<ProductInfo> items;
    /**
     * Keyed by row position, not by product; a missing key reads as unticked, so rows start
     * unticked until setHashMap or a tap adds entries.
     */
    private HashMap<Integer, Boolean> hashMap = new HashMap<>();
    /**
     * Row clicks call this without a null check, so it has to be set before the user can tap a
     * choice icon.
     */
    private OnChangeStatusListenner onChangeStatusListenner;

    public interface OnChangeStatusListenner {
        void changeStatus(boolean isChecked);
    }

    public void setOnChangeStatusListenner(OnChangeStatusListenner onChangeStatusListenner) {
        this.onChangeStatusListenner = onChangeStatusListenner;
    }

    /**
     * Replaces the map by reference, so ticks from later taps are written into the caller's own
     * map and are visible to it.
     */
    public void setHashMap(HashMap<Integer, Boolean> hashMap) {
        this.hashMap = hashMap;
    }

    public ShareShopCartAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ProductInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn until setItems supplies one.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are simply positions, so they do not follow a product when the list changes.
        return i;
    }

    /**
     * Keeps the row's widgets so a recycled row skips repeated lookups; ButterKnife.bind in the
     * constructor fills the annotated fields.
     */
    static class ViewHolder {
        @BindView(R.id.m_choice_iv)
        ImageView mChoiceIv;
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_type_tv)
        TextView mTypeTv;
        @BindView(R.id.m_price_tv)
        TextView mPriceTv;
        @BindView(R.id.m_old_price_tv)
        TextView mOldPriceTv;
        @BindView(R.id.m_income_tv)
        TextView mIncomeTv;
        @BindView(R.id.m_number_tv)
        TextView mNumberTv;
        @BindView(R.id.m_invalid_iv)
        ImageView mInvalidIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so layout params declared on the XML root are not applied
            // to the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_share_shop_cart, null);
            holder = new ViewHolder(convertView);
            // Stores the holder on the row so the else branch can recover it when this view is
            // handed back for reuse.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Utils.LoadPicUrl(context, Utils.UrlWithHttp(items.get(position).productattr.productLogo), holder.mPicIv, "", "pic");
        holder.mTitleTv.setText(items.get(position).productInfo.productName);
        // A missing discount price shows as ¥0; otherwise the stored text gets a prefix, e.g.
        // "12.5" becomes "¥12.5". The market price below follows the same rule.
        if (Utils.isEmpty(items.get(position).productattr.priceDiscount)) {
            holder.mPriceTv.setText("¥0");
        } else {
            holder.mPriceTv.setText("¥" + items.get(position).productattr.priceDiscount);
        }
        if (Utils.isEmpty(items.get(position).productattr.priceMarket)) {
            holder.mOldPriceTv.setText("¥0");
        } else {
            holder.mOldPriceTv.setText("¥" + items.get(position).productattr.priceMarket);
        }
        // Setting the flags replaces any others on the paint with strike-through and
        // anti-aliasing, so the market price appears struck through.
        holder.mOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Quantity shows as a count, e.g. 3 becomes "x3".
        holder.mNumberTv.setText("x" + items.get(position).quantity);
        if (Utils.isEmpty(items.get(position).productattr.earningDoctor)) {
            holder.mIncomeTv.setText("收入:¥0");
        } else {
            holder.mIncomeTv.setText("收入:¥" + items.get(position).productattr.earningDoctor);
        }
        // The income text is filled above, but the view is hidden on every bind, so it never
        // appears in this row.
        holder.mIncomeTv.setVisibility(View.GONE);
        // Only these title patterns are handled: none, 1, 1+2, and 1+2+3. Other mixes, such as
        // only attr2, show no type text.
        if ((Utils.isEmpty(items.get(position).productInfo.attr1Title) && Utils.isEmpty(items.get(position).productInfo.attr2Title)
                && Utils.isEmpty(items.get(position).productInfo.attr3Title))) {
            holder.mTypeTv.setText("");
        } else if (!Utils.isEmpty(items.get(position).productInfo.attr1Title) && Utils.isEmpty(items.get(position).productInfo.attr2Title) &&
                Utils.isEmpty(items.get(position).productInfo.attr3Title)) {
            // With attr1Title "Color" and attr1 "Red" this gives "Color:Red"; the next branch,
            // adding attr2Title "Size" and attr2 "L", gives "Color:Red,Size:L".
            holder.mTypeTv.setText(items.get(position).productInfo.attr1Title + ":" + items.get(position).productattr.attr1);
        } else if (!Utils.isEmpty(items.get(position).productInfo.attr1Title) && !Utils.isEmpty(items.get(position).productInfo.attr2Title) &&
                Utils.isEmpty(items.get(position).productInfo.attr3Title)) {
            holder.mTypeTv.setText(items.get(position).productInfo.attr1Title + ":" + items.get(position).productattr.attr1 + "," + items.get(position).productInfo.attr2Title + ":" + items.get(position).productattr.attr2);
        } else if (!Utils.isEmpty(items.get(position).productInfo.attr1Title) && !Utils.isEmpty(items.get(position).productInfo.attr2Title) &&
                !Utils.isEmpty(items.get(position).productInfo.attr3Title)) {
            holder.mTypeTv.setText(items.get(position).productInfo.attr1Title + ":" + items.get(position).productattr.attr1 + "," + items.get(position).productInfo.attr2Title + ":" + items.get(position).productattr.attr2 + "," +
                    items.get(position).productInfo.attr3Title + ":" + items.get(position).productattr.attr3);
        } else {
            holder.mTypeTv.setText("");
        }
        // Both null and false mean unticked; the icon is set on every bind because a recycled row
        // may still show another row's state.
        if (hashMap.get(position) != null && hashMap.get(position)) {
            holder.mChoiceIv.setImageResource(R.drawable.company_check_true);
        } else {
            holder.mChoiceIv.setImageResource(R.drawable.circle_gray_white);
        }
        //判断商品是否失效
        if (items.get(position).productInfo.productIsOn.equals("1") && items.get(position).productattr.attrStatus.equals("1")) {
            //商品没有失效
            holder.mInvalidIv.setVisibility(View.GONE);
            // A row is active only when productIsOn and attrStatus both equal "1"; every style is
            // reset here because a recycled row may have been styled as invalid.
            holder.mChoiceIv.setVisibility(View.VISIBLE);
            holder.mTitleTv.setTextColor(ContextCompat.getColor(context, R.color.title_color));
            holder.mTypeTv.setTextColor(ContextCompat.getColor(context, R.color.second_txt_color));
            holder.mPriceTv.setTextColor(ContextCompat.getColor(context, R.color.red));
            holder.mOldPriceTv.setTextColor(ContextCompat.getColor(context, R.color.second_txt_color));
            holder.mNumberTv.setTextColor(ContextCompat.getColor(context, R.color.title_color));
            holder.mChoiceIv.setEnabled(true);
            // The listener needs a final copy of the holder; a fresh listener is attached on each
            // bind of an active row, so it captures the position of the latest bind.
            final ViewHolder clickHolder = holder;
            holder.mChoiceIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps that Utils.isFastDoubleClick flags are dropped, so a quick double tap
                    // does not toggle twice.
                    if (!Utils.isFastDoubleClick()) {
                        // Flips this position's entry, e.g. an absent key becomes true, updates
                        // only this icon without redrawing the list, then passes the new state to
                        // the listener.
                        if (hashMap.get(position) != null && hashMap.get(position)) {
                            hashMap.put(position, false);
                            clickHolder.mChoiceIv.setImageResource(R.drawable.circle_gray_white);
                            onChangeStatusListenner.changeStatus(false);
                        } else {
                            hashMap.put(position, true);
                            clickHolder.mChoiceIv.setImageResource(R.drawable.company_check_true);
                            onChangeStatusListenner.changeStatus(true);
                        }
                    }
                }
            });
        } else {
            //商品失效
            holder.mInvalidIv.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the icon's space, so invalid rows stay aligned with
            // active ones.
            holder.mChoiceIv.setVisibility(View.INVISIBLE);
            // Disabling keeps a click listener left from an earlier bind of this recycled row from
            // toggling an invalid product.
            holder.mChoiceIv.setEnabled(false);
            holder.mTitleTv.setTextColor(ContextCompat.getColor(context, R.color.third_txt_color));
            holder.mTypeTv.setTextColor(ContextCompat.getColor(context, R.color.third_txt_color));
            holder.mPriceTv.setTextColor(ContextCompat.getColor(context, R.color.third_txt_color));
            holder.mOldPriceTv.setTextColor(ContextCompat.getColor(context, R.color.third_txt_color));
            holder.mNumberTv.setTextColor(ContextCompat.getColor(context, R.color.third_txt_color));
        }
        return convertView;
    }
}
