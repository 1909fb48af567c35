/*
 * Shows LearnReviewInfo reviews in item_user_row: avatar, the reviewer's name with an optional
 * score, the review text and a yyyy-MM-dd date.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.FriendListAdapter.ViewHolder;
import com.personal.baseutils.model.LearnReviewInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/** Reviews of an article: avatar, name with score, text and date. */
public class EssayEvaluationAdapter extends BaseAdapter {
    Context context;
    List<LearnReviewInfo> reviewInfos;

    public EssayEvaluationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list by reference without notifying; a null list shows no rows.
     */
    public void setReviewInfos(List<LearnReviewInfo> reviewInfos) {
        this.reviewInfos = reviewInfos;
    }

    @Override
    public int getCount() {
        return reviewInfos == null ? 0 : reviewInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return reviewInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.of(convertView, parent, R.layout.item_user_row);
        LearnReviewInfo info = reviewInfos.get(position);
        Utils.LoadPicUrl(context, info.photourl, holder.icon, "", "head");
        // When Utils.isEmpty reports no score, only the name shows. Otherwise two spaces, the
        // score and 分 follow, so userName "A" with scores "5" gives "A  5分".
        holder.name.setText(Utils.isEmpty(info.scores) ? info.userName : info.userName + "  " + info.scores + "分");
        holder.content.setText(info.content);
        // timeCreate is divided by 1000 and turned into a string, which is the form passed to
        // Utils.convertDate along with the yyyy-MM-dd pattern.
        holder.time.setText(Utils.convertDate("" + info.timeCreate / 1000, "yyyy-MM-dd"));
        return holder.itemView;
    }
}
