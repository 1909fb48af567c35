/*
 * Lists learning essays in a list view, one row per item with a picture, a title and the first
 * label. Data arrives through setLearnContentList rather than the constructor, and getCount
 * reports 0 until then. The caller must notify the adapter after setting the list. getView stores
 * each row's holder in the row's tag, so views are looked up once per inflated row and reused
 * afterwards.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.personal.baseutils.model.LearnContentInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class LearnEssayAdapter extends BaseAdapter {

    private Context context;
    private List<LearnContentInfo> learnContentList;

    public void setLearnContentList(List<LearnContentInfo> learnContentList) {
        this.learnContentList = learnContentList;
    }

    public LearnEssayAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the view can be attached before data arrives.
        return learnContentList == null ? 0 : learnContentList.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no null check here, unlike getCount. It relies on positions staying below
        // getCount.
        return learnContentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the row's root layout attributes are not resolved against the
            // list.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_learn_main, null);
            holder = new ViewHolder(convertView);
            // The holder travels with the row, so a recycled convertView returns it through
            // getTag.
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every call sets all three views again, because a reused row would otherwise keep the
        // previous item's picture and text.
        Utils.LoadPicUrl(context, learnContentList.get(position).snapPicture, holder.logo,"", "head");
        holder.title.setText(learnContentList.get(position).title);
        // Only the first label is shown. With a null or empty label array, the content text is
        // cleared.
        if (learnContentList.get(position).labelNameList!=null && learnContentList.get(position).labelNameList.length>0){
            holder.content.setText(learnContentList.get(position).labelNameList[0]);
        }else {
            holder.content.setText("");
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.logo)
        ImageView logo;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
