/*
 * Feeds a list of saved addresses to an AdapterView, one row per AddrInfo, showing receiver,
 * mobile number, a full or short address and a chosen or unchosen icon. Which rows show as chosen
 * is read from the public status map, keyed by row position; callers fill it and then refresh the
 * list, and the adapter never writes to it. setItems replaces the list without refreshing, so
 * callers call notifyDataSetChanged afterwards.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.personal.baseutils.model.AddrInfo;

import java.util.HashMap;
import java.util.List;

public class ChooseAddrAdapter extends BaseAdapter {
    Context context;
    List<AddrInfo> items;
    /**
     * A position missing from the map counts as not chosen; only an entry mapped to true shows the
     * chosen icon.
     */
    public HashMap<Integer, Boolean> status = new HashMap<>();

    public void setItems(List<AddrInfo> items) {
        this.items = items;
    }

    public ChooseAddrAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list stays empty until setItems supplies one.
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
        ViewHolder viewHolder = null;
        // A recycled row reuses the holder stored in its tag, so its views are looked up only once
        // per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_choose_address, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The null check is needed because unboxing a missing entry would throw. For example, an
        // empty map shows every row as unchosen.
        if (status.get(position) != null&& status.get(position)) {
            viewHolder.mChoiceIv.setImageResource(R.mipmap.icon_choice);
        } else {
            viewHolder.mChoiceIv.setImageResource(R.mipmap.icon_unchoice);
        }


        viewHolder.mNameTv.setText(items.get(position).receiver);
        viewHolder.mMobileTv.setText(items.get(position).mobile);
        String address="";
        // When the area name equals the first fixed string and the province name differs from the
        // second, only the street address is shown. Otherwise province, city and area are joined
        // with no separator, followed by a space and the street address: for province "P", city
        // "C", area "A" and address "X" the result is "PCA X".
        if(items.get(position).areaName.equals("东城区")&&!items.get(position).proName.equals("北京")){
            address=items.get(position).address;
        }else{
            address=items.get(position).proName+items.get(position).cityName+items.get(position).areaName+" "+items.get(position).address;
        }
        // For a default address (beDefault "1") a coloured HTML tag is prepended and the text is
        // parsed with Html.fromHtml. Other rows get plain text, so markup in their address shows
        // literally.
        if (items.get(position).beDefault.equals("1")) {
            address = "<font color='#79c42a'>[默认地址]</font>" + address;
            viewHolder.mAddrTv.setText(Html.fromHtml(address));
        } else {
            viewHolder.mAddrTv.setText(address);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_name_tv)
        TextView mNameTv;
        @BindView(R.id.m_mobile_tv)
        TextView mMobileTv;
        @BindView(R.id.m_choice_iv)
        ImageView mChoiceIv;
        @BindView(R.id.m_addr_tv)
        TextView mAddrTv;

        /**
         * Binding in the constructor makes a holder usable as soon as it is created for a freshly
         * inflated row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }
}
