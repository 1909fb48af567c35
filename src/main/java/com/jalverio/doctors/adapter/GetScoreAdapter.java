/*
 * Displays a list of BagTaskInfo tasks as a RecyclerView of icons and reports which task was
 * tapped. The adapter shares its task list with each view holder. onBindViewHolder passes the
 * position to the holder, which loads that task's mediaUrl into its icon and stores the position
 * so that a later tap can look the task up again.
 */
package com.jalverio.doctors.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverio.doctors.R;
import com.personal.baseutils.model.BagTaskInfo;

import java.util.List;

public class GetScoreAdapter extends RecyclerView.Adapter<GetScoreAdapter.GetScoreViewHolder> {

    List<BagTaskInfo> taskList;
    TaskClickListener taskClickListener;

    public GetScoreAdapter(List<BagTaskInfo> taskList, TaskClickListener taskClickListener) {
        this.taskList = taskList;
        this.taskClickListener = taskClickListener;
    }

    SpacesItemDecoration spacesItemDecoration;
    /**
     * Adds left spacing between items. Every child except the one at adapter position 0 is offset
     * by the RecyclerView's own left padding, so the first item gets no extra offset and each
     * later one is spaced from its neighbour.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration{

        public SpacesItemDecoration(){}

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildPosition(view) != 0)
                outRect.left = parent.getPaddingLeft();
        }
    }

    public interface TaskClickListener{
        void onClick(BagTaskInfo taskInfo);
    }

    @Override
    public GetScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_get_score, parent,false);
        return new GetScoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GetScoreViewHolder holder, int position) {
        holder.refhresh(position);
    }

    public class GetScoreViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView spdvICON;


        View itemView;
        public GetScoreViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            spdvICON = (SimpleDraweeView) itemView.findViewById(R.id.spdvICON);
            // The lambda reads the holder's position field when the tap happens, not when the
            // listener is created. After recycling, a tap therefore resolves to whichever task was
            // bound last. With a null taskClickListener, taps do nothing.
            spdvICON.setOnClickListener(v -> {
                if (taskClickListener != null) {
                    taskClickListener.onClick(taskList.get(position));
                }
            });

        }

        int position;
        /**
         * Runs on every bind, and the click handler depends on the position it stores. Before the
         * first bind the field is still 0, so a tap would resolve to the first task.
         */
        void refhresh(int position) {
            spdvICON.setImageURI(taskList.get(position).mediaUrl);
            this.position = position;

        }
    }

    public class GetScoreAction{
        BagTaskInfo bagTaskInfo;
        public GetScoreAction(BagTaskInfo bagTaskInfo){
            this.bagTaskInfo=bagTaskInfo;
        }
    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }

}
