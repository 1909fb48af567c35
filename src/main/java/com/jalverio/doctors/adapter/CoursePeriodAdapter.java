/*
 * Lists the periods of a course in a RecyclerView. Each row shows its 1-based number, the series
 * name and the length in minutes over a background chosen by position. Item taps and delete taps
 * are passed, with the row's position, to two OnItemClickListener instances that the caller sets.
 * The list given to the constructor is kept as the same object, so later changes to it appear
 * after a notify call.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.jalverio.doctors.utils.OnItemClickListener;
import com.personal.baseutils.model.CourseSeriesInfo;

import java.util.ArrayList;
import java.util.List;

public class CoursePeriodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CourseSeriesInfo> list;
    private boolean isEdit = false;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onItemDeleteClickListener;

    public CoursePeriodAdapter(Context context, List<CourseSeriesInfo> list, boolean isEdit) {
        this.context = context;
        this.isEdit = isEdit;
        // A null list is replaced by an empty one, so getItemCount and onBindViewHolder never see
        // null.
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_course_period, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // A single row gets bg1. With several rows the first gets bg2, the last bg3 and the rest
        // bg4; for three rows that is 0 → bg2, 1 → bg4, 2 → bg3.
        if (position == 0) {
            if (list.size() == 1) {
                viewHolder.imageView.setImageResource(R.mipmap.course_period_bg1);
            } else {
                viewHolder.imageView.setImageResource(R.mipmap.course_period_bg2);
            }
        } else if (position == list.size() - 1) {
            viewHolder.imageView.setImageResource(R.mipmap.course_period_bg3);
        } else {
            viewHolder.imageView.setImageResource(R.mipmap.course_period_bg4);
        }
        // The delete area is hidden on every bind, so its click listener only fires if something
        // else makes it visible.
        viewHolder.delete_layout.setVisibility(View.GONE);
        viewHolder.delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no null check here, so setOnItemDeleteClickListener must be called
                // before the delete area can be tapped.
                onItemDeleteClickListener.onItemClick(view, position);
            }
        });
        // Position 0 is shown as "1 " followed by the series name.
        viewHolder.title_textView.setText((position + 1) + " "+list.get(position).getSeriesName());
        viewHolder.time_textView.setText(list.get(position).getMinutes() + "分钟");
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setOnItemClickListener must be called before rows are tapped. The reported
                // position is the one captured when the row was bound.
                onItemClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemDeleteClickListener(OnItemClickListener onItemClickListener) {
        this.onItemDeleteClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.delete_layout)
        LinearLayout delete_layout;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.title_textView)
        TextView title_textView;
        @BindView(R.id.time_textView)
        TextView time_textView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
