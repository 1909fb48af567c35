/*
 * Shows a numbered list of course sessions in a RecyclerView, one row per `CourseSeriesInfo`.
 * `onCreateViewHolder` inflates the row layout and `onBindViewHolder` fills its title, length and
 * start time. Clicking a row reports its position to the listener set through
 * `setOnItemClickListener`. The list passed to the constructor is kept by reference, so the row
 * count always follows that list's current size.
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
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CoursePeriodNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onItemDeleteClickListener;
    private List<CourseSeriesInfo> list;
    private Context context;
    private boolean isEdit=false;
    /**
     * A null list is replaced by an empty one, so `getItemCount` returns 0 instead of throwing.
     */
    public CoursePeriodNewAdapter(Context context,List<CourseSeriesInfo> list,boolean isEdit) {
        this.context = context;
        this.isEdit=isEdit;
        if (list !=null){
            this.list=list;
        }else{
            this.list=new ArrayList<>();
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with `false` gives the row the parent's layout params without
        // attaching it; RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_course_new_period, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because `onCreateViewHolder` only ever returns this adapter's ViewHolder.
        ViewHolder  viewHolder = (ViewHolder) holder;
        viewHolder.imageView.setImageResource(R.mipmap.course_period_bg);
        // Session numbers are 1-based: position 0 shows "第1节 " followed by the series name.
        viewHolder.title_textView.setText("第"+(position+1)+"节 "+list.get(position).getSeriesName());
        viewHolder.time_textView.setText(list.get(position).getMinutes()+"分钟");
        // timeBegin is in milliseconds; convertDate expects seconds
        String time= Utils.convertDate( Long.parseLong(list.get(position).getTimeBegin())/1000+"","MM月dd日 HH:mm");
        viewHolder.time.setText("开课时间:"+time);
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before any row is clicked, since it is called without a
                // check. It gets the position captured when the row was bound.
                onItemClickListener.onItemClick(v,position);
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

    /**
     * ButterKnife fills the annotated fields in the constructor. They are package-visible so the
     * generated binder can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.title_textView)
        TextView title_textView;
        @BindView(R.id.time_textView)
        TextView time_textView;
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.time)
        TextView time;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
