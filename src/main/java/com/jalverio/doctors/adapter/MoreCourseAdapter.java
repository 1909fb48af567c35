/*
 * Feeds a RecyclerView with course series rows, each showing a logo, the series name and a speaker
 * line, and reports taps on a row's detail area to a listener by position. The list and the
 * listener arrive through setters and are held by reference. setSeriesInfos does not notify the
 * view, so the caller must trigger a refresh after replacing the list. onCreateViewHolder inflates
 * the row and the holder binds its views with ButterKnife, and onBindViewHolder then fills those
 * views for one position.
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
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class MoreCourseAdapter extends RecyclerView.Adapter<MoreCourseAdapter.ViewHolder> {
    Context context;
    /**
     * Null until setSeriesInfos is called; getItemCount then reports zero, so no row is bound
     * against a null list.
     */
    List<CourseSeriesInfo> seriesInfos;

    public MoreCourseAdapter(Context context) {
        this.context = context;
    }

    public  void setSeriesInfos(List<CourseSeriesInfo> seriesInfos){
        this.seriesInfos=seriesInfos;
    }
    /**
     * Optional; while it is null, taps on a row's detail area do nothing.
     */
    private OnSelectItemClicked clicked;

    public void setClicked(OnSelectItemClicked clicked) {
        this.clicked = clicked;
    }

    @Override
    public MoreCourseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false so the row gets layout params from the
        // RecyclerView without being added to it; RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_more_course, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(MoreCourseAdapter.ViewHolder holder, final int position) {
        // A logo with three or more comma parts loads no picture, so the icon is cleared first
        // and a recycled holder does not keep its earlier image.
        holder.icon.setImageDrawable(null);
        if(seriesInfos.get(position).getSeriesLogo()!=null) {
            // the logo field may hold two comma-separated urls; the second one is shown
            String[] logos = seriesInfos.get(position).getSeriesLogo().split(",");
            // Example: "a.png,b.png" splits into two parts and loads b.png, and "a.png" loads
            // a.png; split drops trailing empty parts, so "a.png," also counts as one part.
            if (logos.length == 2) {
                Utils.LoadPicUrl(context, Utils.UrlWithHttp(logos[1]), holder.icon, "", "pic");
            } else if (logos.length == 1) {
                Utils.LoadPicUrl(context, Utils.UrlWithHttp(logos[0]), holder.icon, "", "pic");
            }
        }
        // Prefixing an empty string turns a null series name into the text "null" instead of
        // passing null to setText.
        holder.title.setText(""+seriesInfos.get(position).getSeriesName());

        // With no course user info the name view is cleared, so a recycled row does not show the
        // speaker of an earlier item.
        if (seriesInfos.get(position).getCourseUserInfo()!=null){
        // A null or empty speaker name shows the prefix with a fixed placeholder instead of a
        // blank.
        if (Utils.isEmpty(seriesInfos.get(position).getCourseUserInfo().getName()))
            holder.name.setText("主讲人:佚名" );
        else  holder.name.setText("主讲人:"+seriesInfos.get(position).getCourseUserInfo().getName() );
        } else holder.name.setText("");
        // A new listener replaces the old one on each bind and captures this bind's position, so
        // the index reported is the one the row had when it was last bound.
        holder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clicked!=null)clicked.onItemClicked(position);
            }
        });
    }
    @Override
    public int getItemCount() {
        return seriesInfos  ==null? 0 :seriesInfos.size();
    }

    /**
     * Not static, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.title)
         TextView title;
        @BindView(R.id.detail)
        LinearLayout detail;
        public ViewHolder(View itemView) {
            super(itemView);
            // After this call all four annotated fields are set, or bind has already thrown for a
            // missing view.
            ButterKnife.bind(this, itemView);
        }
    }
    public interface OnSelectItemClicked {
        /**
         * index is the position captured when the tapped row was last bound.
         */
        void onItemClicked(int index);
    }
}
