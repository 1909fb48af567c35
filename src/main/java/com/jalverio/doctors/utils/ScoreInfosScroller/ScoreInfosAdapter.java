/*
 * Presents a list of MyScoreInfo to a RecyclerView as if it were endless, reporting
 * Integer.MAX_VALUE items and wrapping each position back into the list.
 */
package com.jalverio.doctors.utils.ScoreInfosScroller;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalverio.doctors.R;
import com.personal.baseutils.model.MyScoreInfo;

import java.util.List;

public class ScoreInfosAdapter extends RecyclerView.Adapter<ScoreInfoViewHolder> {
    Context context;
    List<MyScoreInfo> infos;

    public ScoreInfosAdapter(Context context) {
        this.context = context;
    }

    public void setInfos(List<MyScoreInfo> infos) {
        this.infos = infos;
        notifyDataSetChanged();
    }

    @Override
    public ScoreInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_score_rank, parent, false);
        return new ScoreInfoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ScoreInfoViewHolder holder, int position) {
        // With 3 infos, position 7 shows infos.get(1); getItemCount reports 0 for a null or empty
        // list, so this modulo never divides by zero.
        holder.refresh(infos.get(position % infos.size()));
    }

    @Override
    public int getItemCount() {
        return infos==null||infos.size()==0?0:Integer.MAX_VALUE;
    }
}
