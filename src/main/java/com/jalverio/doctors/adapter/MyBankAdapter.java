/*
 * Shows BankInfo cards in item_user_row with a check mark on each row and keeps the chosen card as
 * index. Tapping a check mark sets index to that row and redraws, and the caller reads the choice
 * back with getIndex.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.FriendListAdapter.ViewHolder;
import com.personal.baseutils.model.BankInfo;

import java.util.ArrayList;

/** Bank cards: bank, holder and card number; the check mark picks the card at index. */
public class MyBankAdapter extends BaseAdapter {
    Context context;
    ArrayList<BankInfo> arrayList;
    /**
     * index defaults to 0, so the first card is checked before any tap. With an empty list,
     * getIndex still returns 0.
     */
    int index;

    public MyBankAdapter(Context context) {
        this.context = context;
    }

    public void setArrayList(ArrayList<BankInfo> arrayList) {
        this.arrayList = arrayList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public int getCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.of(convertView, parent, R.layout.item_user_row);
        BankInfo info = arrayList.get(position);
        holder.icon.setVisibility(View.GONE);
        holder.name.setText(info.bankTitle);
        // Shows the holder's name and the card number, separated by two spaces.
        holder.content.setText(info.userName + "  " + info.accountNo);
        holder.check.setVisibility(View.VISIBLE);
        holder.check.setImageResource(position == index ? R.drawable.company_check_true : R.drawable.company_check_false);
        // position is final and captured per bind. Tapping row 2 sets index to 2, and the redraw
        // unchecks the row that held index before.
        holder.check.setOnClickListener(v -> {
            index = position;
            notifyDataSetChanged();
        });
        return holder.itemView;
    }
}
