/*
 * Feeds a RecyclerView with one header row followed by one row per course. The constructor stores
 * the three lists, getItemViewType marks position 0 as the header, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills either the banner and category grid or a course
 * card. Course rows read courseInfoList at position - 1. Their edit, delete and whole-card clicks
 * go to three listeners set through the setters; each must be set before its part of a row is
 * clicked, since the handlers call it directly. isEdit is fixed at construction and decides
 * whether each course card shows its edit and delete controls.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.classroom.ClassroomActivity;
import com.jalverio.doctors.utils.OnItemClickListener;
import com.personal.baseutils.model.ClassroomTypeInfo;
import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class ClassroomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_HEADER is used only for position 0 and TYPE_NORMAL for every course row.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_HEADER = 1;
    /**
     * When true, every course row shows its change bar and divider; only the constructor sets it.
     */
    private boolean isEdit = false;

    private Context context;
    private List<CourseInfo> courseInfoList;
    private List<Integer> bannerList;
    private List<ClassroomTypeInfo> classroomTypeList;

    /**
     * Null lists become new empty ArrayLists so later size() and get() calls need no null checks;
     * non-null lists are kept by reference, so the caller's later changes show up once the adapter
     * is notified.
     */
    public ClassroomAdapter(Context context, List<CourseInfo> courseInfoList, List<Integer> bannerList, List<ClassroomTypeInfo> classroomTypeList, boolean isEdit) {
        this.context = context;
        this.isEdit = isEdit;
        if (courseInfoList != null) {
            this.courseInfoList = courseInfoList;
        } else {
            this.courseInfoList = new ArrayList<>();
        }
        if (bannerList != null) {
            this.bannerList = bannerList;
        } else {
            this.bannerList = new ArrayList<>();
        }
        if (classroomTypeList != null) {
            this.classroomTypeList = classroomTypeList;
        } else {
            this.classroomTypeList = new ArrayList<>();
        }
    }

    /**
     * Only position 0 is the header, so with three courses positions 1, 2 and 3 are normal rows.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Rows are inflated against parent with attachToRoot false, so parent's layout params
        // apply while RecyclerView does the attaching.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (viewType == TYPE_HEADER) {
            viewHolder = new HeaderViewHolder(layoutInflater.inflate(R.layout.layout_recyclerview_header, parent, false));
        } else {
            viewHolder = new MainViewHolder(layoutInflater.inflate(R.layout.adapter_mother_classroom, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The type is recomputed from position the same way onCreateViewHolder received it, so the
        // casts below match the holder that was created.
        int viewType = getItemViewType(position);

        if (viewType == TYPE_HEADER) {

            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            // Banner pages are rebuilt on every header bind; each page is an ImageView cropped to
            // fill and showing the drawable resource id taken from bannerList, and turning runs
            // with an interval of 2000.
            viewHolder.convenientBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new Holder<Integer>() {

                        private ImageView imageView;

                        @Override
                        public View createView(Context context) {

                            imageView = new ImageView(context);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            return imageView;
                        }

                        @Override
                        public void UpdateUI(Context context, int position, Integer data) {
                            imageView.setImageResource(data);
                        }
                    };
                }
            }, bannerList)
                    //设置指示点可见
                    .setPointViewVisible(true)
                    //设置滚动时间
                    .startTurning(2000)
                    //设置指示点位置
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Banner clicks are only logged with their page index.
                            Log.d("===", position + "");
                        }
                    });

            // A new ClassroomTypeAdapter over classroomTypeList is attached on each header bind.
            ClassroomTypeAdapter classroomTypeAdapter = new ClassroomTypeAdapter(context, classroomTypeList);
            viewHolder.type_gridView.setAdapter(classroomTypeAdapter);
            viewHolder.type_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Grid positions 0 to 3 each open ClassroomActivity with the title for that
                    // category; any later grid position does nothing.
                    switch (position) {
                        case 0:
                            ClassroomActivity.start(context, "我的课程");
                            break;
                        case 1:
                            ClassroomActivity.start(context, "待播课程");
                            break;
                        case 2:
                            ClassroomActivity.start(context, "已播课程");
                            break;
                        case 3:
                            ClassroomActivity.start(context, "系列课程");
                            break;
                        default:
                            break;
                    }
                }
            });

            // The header is hidden when there are no banners and shown again once there are.
            if (bannerList.size() == 0) {
                viewHolder.header_layout.setVisibility(View.GONE);
            } else {
                viewHolder.header_layout.setVisibility(View.VISIBLE);
            }

        } else {

            // position 0 is the header, so course items are offset by one
            MainViewHolder viewHolder = (MainViewHolder) holder;

            // Both branches set visibility because holders are reused, so a card bound in edit
            // mode must be hidden again when isEdit is false.
            if (isEdit) {
                viewHolder.change_layout.setVisibility(View.VISIBLE);
                viewHolder.line_view.setVisibility(View.VISIBLE);
            } else {
                viewHolder.change_layout.setVisibility(View.GONE);
                viewHolder.line_view.setVisibility(View.GONE);
            }

            // getTimeCreate() is concatenated after the label, so a null value shows as the text
            // null.
            viewHolder.createTime_textView.setText("创建时间: " + courseInfoList.get(position - 1).getTimeCreate());

            // position is captured when the row is bound; the click reports position - 1, the
            // course index, so a click on row 1 reports course 0.
            viewHolder.edit_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemEditClickListener.onItemClick(v, position - 1);
                }
            });

            // The delete click reports the same course index to onItemDeleteClickListener.
            viewHolder.delete_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemDeleteClickListener.onItemClick(v, position - 1);
                }
            });

            Utils.LoadPicUrl(context, Utils.UrlWithHttp(courseInfoList.get(position - 1).getCourseLogo()), viewHolder.icon_imageView, "", "pic");

            // Only the status string "3" counts as live; null or any other value takes the
            // not-live branch, because equals is called on the literal.
            if ("3".equals(courseInfoList.get(position - 1).getCourseStatus())) {
                viewHolder.status_textView.setText("直播中");
                Drawable[] d = viewHolder.statusDrawables;
                viewHolder.status_textView.setCompoundDrawables(d[0], d[1], d[2], d[3]);
            } else {
                viewHolder.status_textView.setText("未直播");
                // The drawable is cleared in the not-live branch and restored from the
                // layout's original drawables in the live branch.
                viewHolder.status_textView.setCompoundDrawables(null, null, null, null);
            }

            viewHolder.courseName_textView.setText(courseInfoList.get(position - 1).getCourseName());

            viewHolder.name_textView.setText(courseInfoList.get(position - 1).getUserName());

            // When there is no provider, unit_textView is cleared.
            if (courseInfoList.get(position - 1).getServiceprovider() != null) {
                viewHolder.unit_textView.setText(courseInfoList.get(position - 1).getServiceprovider().getProviderName());
            } else {
                viewHolder.unit_textView.setText("");
            }

            viewHolder.number_textView.setText(courseInfoList.get(position - 1).getCountMember());

            // If the creation time contains the current year, the begin time is shown with the
            // "<year>-" prefix removed. For example, with year 2024, "2024-05-06 10:00" becomes
            // "05-06 10:00". Otherwise the full begin time is shown. getTimeCreate must be
            // non-null.
            if (courseInfoList.get(position - 1).getTimeCreate().contains(Utils.currentDate("year"))) {
                viewHolder.time_textView.setText(courseInfoList.get(position - 1).getTimeBeginStr().replace(Utils.currentDate("year") + "-", ""));
            } else {
                viewHolder.time_textView.setText(courseInfoList.get(position - 1).getTimeBeginStr());
            }

            // A click anywhere on the card reports the course index to onItemClickListener.
            viewHolder.motherClassroom_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position - 1);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty course list still gives a count of 1 and shows
        // only the header.
        return courseInfoList.size() + 1;
    }

    /**
     * Holds the header row's views; ButterKnife.bind fills them through
     * ClassroomAdapter$HeaderViewHolder$$ViewBinder.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.header_layout)
        LinearLayout header_layout;
        @BindView(R.id.convenientBanner)
        ConvenientBanner convenientBanner;
        @BindView(R.id.type_gridView)
        GridViewForScrollView type_gridView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holds one course card's views; ButterKnife.bind fills them through
     * ClassroomAdapter$MainViewHolder$$ViewBinder.
     */
    class MainViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.motherClassroom_layout)
        LinearLayout motherClassroom_layout;
        @BindView(R.id.change_layout)
        LinearLayout change_layout;
        @BindView(R.id.createTime_textView)
        TextView createTime_textView;
        @BindView(R.id.edit_layout)
        LinearLayout edit_layout;
        @BindView(R.id.delete_layout)
        LinearLayout delete_layout;
        @BindView(R.id.line_view)
        View line_view;
        @BindView(R.id.status_textView)
        TextView status_textView;
        @BindView(R.id.icon_imageView)
        ImageView icon_imageView;
        @BindView(R.id.courseName_textView)
        TextView courseName_textView;
        @BindView(R.id.name_textView)
        TextView name_textView;
        @BindView(R.id.unit_textView)
        TextView unit_textView;
        @BindView(R.id.number_textView)
        TextView number_textView;
        @BindView(R.id.time_textView)
        TextView time_textView;
        Drawable[] statusDrawables;

        public MainViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read once right after binding, before any bind can clear them, so the live branch
            // can put back the layout's own status drawables.
            statusDrawables = status_textView.getCompoundDrawables();
        }

    }

    /**
     * Receives the course index, adapter position minus one, when a whole card is clicked.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the course index when a card's delete control is clicked.
     */
    private OnItemClickListener onItemDeleteClickListener;

    public void setOnItemDeleteClickListener(OnItemClickListener onItemClickListener) {
        this.onItemDeleteClickListener = onItemClickListener;
    }

    /**
     * Receives the course index when a card's edit control is clicked.
     */
    private OnItemClickListener onItemEditClickListener;

    public void setOnItemEditClickListener(OnItemClickListener onItemClickListener) {
        this.onItemEditClickListener = onItemClickListener;
    }

}
