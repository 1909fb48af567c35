/*
 * Binds one row of the score scroller, showing a photo and a memo text from a MyScoreInfo and
 * hiding the rank label of the item layout.
 */
package com.jalverio.doctors.utils.ScoreInfosScroller;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverio.doctors.R;
import com.personal.baseutils.model.MyScoreInfo;

public class ScoreInfoViewHolder extends RecyclerView.ViewHolder {
    SimpleDraweeView simpleDraweeView;
    TextView tvInfo;

    public ScoreInfoViewHolder(View itemView) {
        super(itemView);
        simpleDraweeView = itemView.findViewById(R.id.spdvPhoto);
        tvInfo = itemView.findViewById(R.id.tvInfo);
        // The rank view is hidden once per holder, so a recycled row keeps it hidden when refresh
        // rebinds it.
        itemView.findViewById(R.id.tvRank).setVisibility(View.GONE);
    }

    public void refresh(MyScoreInfo scoreInfo){
        simpleDraweeView.setImageURI(scoreInfo.photoUrl);
        tvInfo.setText(scoreInfo.memo);
    }
}
