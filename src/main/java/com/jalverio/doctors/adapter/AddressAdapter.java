/*
 * Feeds a list view with address entries. Each row shows the receiver, the mobile number and a
 * combined address line, with an inline icon in front when the entry is the default. Each row also
 * has an edit control that opens the edit screen with that entry. Rows are reused through a holder
 * stored as the view's tag, and the displayed data comes from the list given to setItems.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.mine.EditAddressActivity;
import com.jalverio.doctors.utils.CenterAlignImageSpan;
import com.personal.baseutils.model.AddrInfo;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
    Context context;
    List<AddrInfo> items;
    OnDeleteListenner onDeleteListenner;
    OnChooseListenner onChooseListenner;

    public AddressAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<AddrInfo> items) {
        this.items = items;
    }

    public void setOnDeleteListenner(OnDeleteListenner onDeleteListenner) {
        this.onDeleteListenner = onDeleteListenner;
    }

    public void setOnChooseListenner(OnChooseListenner onChooseListenner) {
        this.onChooseListenner = onChooseListenner;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setItems; getItem and
        // getView assume a list is present.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an entry if the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // A row is inflated and bound only when no recycled view is offered. The holder is
            // stored as the tag, so later reuse skips the view lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_address, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mNameTv.setText(items.get(position).receiver);
        holder.mMobileTv.setText(items.get(position).mobile);
        // Province, city and area names are joined with no separator, then a space and the street
        // address: "A"+"B"+"C"+" "+"1 Road" gives "ABC 1 Road".
        String address = items.get(position).proName + items.get(position).cityName + items.get(position).areaName + " " + items.get(position).address;
        if (items.get(position).beDefault.equals("1")) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_address_default);
            // The span draws the drawable within its bounds, so they are set to its minimum size
            // first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            CenterAlignImageSpan imgSpan = new CenterAlignImageSpan(drawable);
            // The icon span covers characters 0 to 3, replacing "img". The following space stays
            // as a gap before the address.
            SpannableString spannableString = new SpannableString("img " + address);
            spannableString.setSpan(imgSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mAddrTv.setText(spannableString);
        } else {
            holder.mAddrTv.setText(address);
        }
        // The listener is replaced on every bind so a recycled row opens the entry at its current
        // position.
        holder.mEditTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, EditAddressActivity.class);
                intent.putExtra("type", "edit");
                // The entry itself travels as an extra together with type "edit", so AddrInfo must
                // be a type putExtra accepts.
                intent.putExtra("addrinfo", items.get(position));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_name_tv)
        TextView mNameTv;
        @BindView(R.id.m_mobile_tv)
        TextView mMobileTv;
        @BindView(R.id.m_addr_tv)
        TextView mAddrTv;
        @BindView(R.id.m_edit_tv)
        TextView mEditTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnDeleteListenner {
        void delete(String id);
    }

    public interface OnChooseListenner {
        void choose(int position);
    }

}
