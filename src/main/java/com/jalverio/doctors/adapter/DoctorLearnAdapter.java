/*
 * Shows SearchInfo articles in item_user_row and keeps a set of chosen articleIds. Turning select
 * mode on or off through setSelect(boolean) empties the set. setSelect(int) then toggles one row's
 * id and redraws, and getView draws each check mark from membership in the set, so the caller
 * reads the chosen ids from getSelectIDs.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.FriendListAdapter.ViewHolder;
import com.personal.baseutils.model.SearchInfo;
import com.personal.baseutils.utils.Utils;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Article rows (picture, title, brief, time). In select mode each row shows a check mark and
 * setSelect(position) toggles that article's id in getSelectIDs().
 */
public class DoctorLearnAdapter extends BaseAdapter {
    Context context;
    List<SearchInfo> articlesList;
    boolean select;
    /**
     * LinkedHashSet keeps ids in the order they were chosen and ignores duplicates.
     */
    Set<String> selectIDs = new LinkedHashSet<>();

    public DoctorLearnAdapter(Context context) {
        this.context = context;
    }

    public void setArticlesList(List<SearchInfo> articlesList) {
        this.articlesList = articlesList;
    }

    /**
     * This does not redraw; call notifyDataSetChanged afterwards to show or hide the check marks.
     */
    public void setSelect(boolean select) {
        this.select = select;
        selectIDs.clear();
    }

    public void setSelect(int position) {
        String id = articlesList.get(position).articleId;
        // remove returns true when the id was present, so one call either unselects or selects.
        // With the set {a}, tapping a gives {}, and tapping it again gives {a}.
        if (!selectIDs.remove(id)) {
            selectIDs.add(id);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live set, so it changes with later taps and with setSelect(boolean).
     */
    public Set<String> getSelectIDs() {
        return selectIDs;
    }

    @Override
    public int getCount() {
        return articlesList == null ? 0 : articlesList.size();
    }

    @Override
    public Object getItem(int position) {
        return articlesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.of(convertView, parent, R.layout.item_user_row);
        SearchInfo info = articlesList.get(position);
        Utils.LoadPicUrl(context, info.snapPicture, holder.icon, "", "pic");
        holder.name.setText(info.title);
        holder.content.setText(info.brief);
        holder.time.setText(Utils.recentDate(info.timeCreate));
        holder.check.setVisibility(select ? View.VISIBLE : View.GONE);
        holder.check.setImageResource(selectIDs.contains(info.articleId)
                ? R.drawable.company_check_true : R.drawable.company_check_false);
        return holder.itemView;
    }
}
