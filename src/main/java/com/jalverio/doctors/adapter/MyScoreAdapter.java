/*
 * Lists score changes, each row showing a description, a creation time and a signed amount.
 * setScoreInfos supplies the list and the list widget then calls getCount and getView. getView
 * reuses rows through a tagged ViewHolder and writes the item's fields into its three text views.
 */
package com.jalverio.doctors.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.personal.baseutils.model.MyScoreInfo;

import java.util.List;

public class MyScoreAdapter extends BaseAdapter {

    private List<MyScoreInfo> scoreInfos;
    private Context context;

    /**
     * Stores the list as given; the caller must refresh the list widget to show the new rows.
     */
    public void setScoreInfos(List<MyScoreInfo> scoreInfos) {
        this.scoreInfos = scoreInfos;
    }

    public MyScoreAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so nothing is drawn before setScoreInfos is called.
        return scoreInfos == null ? 0 : scoreInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Expects the list to be set and position to be in range.
        return scoreInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A null convertView means no row is available for reuse: inflate one and tag it with its
        // holder. Otherwise the holder is read back from the tag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_my_score, null);
            viewHolder = new MyScoreAdapter.ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (MyScoreAdapter.ViewHolder) view.getTag();
        }
        viewHolder.title.setText(scoreInfos.get(position).changeDesc);
        viewHolder.time.setText(scoreInfos.get(position).timeCreate);
        // Zero and gains get an explicit plus: 5 shows "+5" and 0 shows "+0". Losses rely on the
        // number's own minus sign, so -3 shows "-3".
        if (scoreInfos.get(position).scoreChange>=0){
            viewHolder.score.setText("+"+scoreInfos.get(position).scoreChange);
        }else {
            viewHolder.score.setText(""+scoreInfos.get(position).scoreChange);
        }
        return view;
    }

    /**
     * Holds the three text views, bound once per inflated row and kept on the row through its tag.
     */
    static class ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.score)
        TextView score;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
