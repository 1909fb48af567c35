/*
 * Shows course labels in a RecyclerView, one text row per CourseLabeInfo, and reports a tap on a
 * label's text to the optional listener with the row's position. setCourseLabeInfos swaps the list
 * without notifying, so callers refresh the view afterwards. Until a list is set, the adapter
 * reports zero items.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.personal.baseutils.model.CourseLabeInfo;

import java.util.List;

public class ClassTypeAdapter   extends RecyclerView.Adapter<ClassTypeAdapter.ViewHolder>{

    private List<CourseLabeInfo> courseLabeInfos;
    private Context context;
    private setOnItemClickedListener listener;

    public ClassTypeAdapter(Context context){
        this.context=context;
    }

    public void setCourseLabeInfos(List<CourseLabeInfo> courseLabeInfos) {
        this.courseLabeInfos = courseLabeInfos;
    }

    public void setListener(ClassTypeAdapter.setOnItemClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row its layout params from
        // the RecyclerView without adding it to the parent twice.
        View view= LayoutInflater.from(context).inflate(R.layout.adapter_class_type,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.name.setText(courseLabeInfos.get(position).getLabelName());
        // The listener is read at click time, so setListener takes effect even for rows already
        // bound. The position reported is the one captured when this row was last bound.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, taps are ignored.
                if(listener!=null){
                    listener.onItemClicked(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return courseLabeInfos==null?0:courseLabeInfos.size();
    }
    /**
     * Holds the label view, bound once on creation so that onBindViewHolder only has to set text.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.name)
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface setOnItemClickedListener{
        void onItemClicked(int position);
    }
}
