/*
 * Shows a horizontal row of course labels, one text button per label, with one label highlighted.
 * The constructor keeps the caller's list itself, or an empty list for null, so getItemCount and
 * onBindViewHolder read its current size and contents. setCheck and setOnItemClickListener only
 * store values. onBindViewHolder reads them when it next binds, so the adapter must be refreshed
 * before a change shows. A tap reports the position captured at bind time to the listener, if one
 * is set.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.jalverio.doctors.utils.OnItemClickListener;
import com.personal.baseutils.model.CourseLabeInfo;

import java.util.ArrayList;
import java.util.List;

public class InterlocutionHortraAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<CourseLabeInfo> list;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Selects the highlight rule: true uses checkedPosition, false (the default) always highlights
     * position 0.
     */
    private boolean isHost;
    /**
     * Read only when isHost is true, and defaults to 0.
     */
    private int checkedPosition;

    /**
     * Null becomes an empty list, so getItemCount returns 0 rather than failing.
     */
    public InterlocutionHortraAdapter(Context context, List<CourseLabeInfo> list,int tag) {
        this.context = context;
        if (list!=null){
            this.list = list;
        }else{
            this.list = new ArrayList<>();
        }
    }


    /**
     * Takes effect only on the next bind, so the list must be refreshed after calling. With isHost
     * true, the item at checkedPosition is highlighted; otherwise position 0 is.
     */
    public void setCheck(boolean isHost,int checkedPosition) {
        this.isHost = isHost;
        this.checkedPosition = checkedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_interlocution_hor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Every branch sets both the text color and the divider visibility, because a recycled
        // holder keeps whatever its previous position left. Example: with isHost true and
        // checkedPosition 2, item 2 gets the highlight color and items 0, 1 and 3 get the title
        // color. With isHost false, only item 0 is highlighted, whatever checkedPosition holds.
        if (isHost){
            if (checkedPosition == position){
                viewHolder.btn_interlocution_all.setTextColor(context.getResources().getColor(R.color.pickerview_bg_topbar));
                viewHolder.line_interlocution_all.setVisibility(View.GONE);
            }else{
                viewHolder.btn_interlocution_all.setTextColor(context.getResources().getColor(R.color.title_color));
                viewHolder.line_interlocution_all.setVisibility(View.GONE);
            }
        }else{
            if (position == 0) {
                viewHolder.btn_interlocution_all.setTextColor(context.getResources().getColor(R.color.pickerview_bg_topbar));
                viewHolder.line_interlocution_all.setVisibility(View.GONE);
            } else {
                viewHolder.btn_interlocution_all.setTextColor(context.getResources().getColor(R.color.title_color));
                viewHolder.line_interlocution_all.setVisibility(View.GONE);
            }
        }

        // Concatenating with "" turns a null label name into the text "null" instead of passing
        // null.
        viewHolder.btn_interlocution_all.setText(list.get(position).getLabelName() + "");
        // A new listener is attached on every bind, so the captured position matches the item just
        // bound. An item moved without a rebind still reports its old position.
        viewHolder.btn_interlocution_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before a listener is set do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 设置Item点击监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Its constructor fills the annotated fields from the inflated row, so each field is ready
     * once construction returns.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_interlocution_all)
        TextView btn_interlocution_all;
        @BindView(R.id.line_interlocution_all)
        View line_interlocution_all;
        @BindView(R.id.linear_recy_item)
        LinearLayout linear_recy_item;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
