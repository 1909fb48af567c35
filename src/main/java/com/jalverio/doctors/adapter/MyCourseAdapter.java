/*
 * Supplies CourseSeriesInfo records to a RecyclerView, one card per series. onCreateViewHolder
 * inflates the row layout into a ViewHolder that binds its views once. onBindViewHolder fills that
 * holder from the record at the given position each time the row is shown or reused. Clicks on the
 * row's main layout are passed, with that position, to the listener given to
 * setOnItemClickListener.
 */
package com.jalverio.doctors.adapter;

import android.annotation.SuppressLint;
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

public class MyCourseAdapter extends RecyclerView.Adapter<MyCourseAdapter.ViewHolder> {

	private List<CourseSeriesInfo> courseInfoList;
	private Context context;

	private OnItemClickListener onItemClickListener;

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public MyCourseAdapter(Context context, List<CourseSeriesInfo> courseInfoList) {
		this.context = context;
		// A null list is replaced by an empty one, so getItemCount returns 0 instead of failing. A
		// non-null list is kept by reference, not copied.
		if (courseInfoList != null) {
			this.courseInfoList = courseInfoList;
		}
		else {
			this.courseInfoList = new ArrayList<>();
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating against parent with attachToRoot false keeps the layout params from the row
		// XML and leaves attaching the row to the RecyclerView.
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_course, parent, false);
		return new ViewHolder(view);
	}

	@Override
	@SuppressLint("NewApi")
	public void onBindViewHolder(ViewHolder holder, final int position) {
		Utils.LoadPicUrl(context, Utils.UrlWithHttp(courseInfoList.get(position).getSeriesLogo()),
				holder.icon, "", "pic");
		// Only statuses 1, 3 and 4 have a label. Any other value clears the status text and hides
		// the indicator.
		switch (courseInfoList.get(position).getStatus()) {
			case 1:
				holder.status.setText("预告");
				holder.view.setVisibility(View.GONE);
				break;
			// Status 3 is the one case that makes the indicator view visible.
			case 3:
				holder.status.setText("直播中");
				holder.view.setVisibility(View.VISIBLE);
				break;
			case 4:
				holder.status.setText("已直播");
				holder.view.setVisibility(View.GONE);
				break;
			default:
				holder.status.setText("");
				holder.view.setVisibility(View.GONE);
				break;
		}

		// Prefixing an empty string means a null series name appears as the text "null" rather
		// than reaching setText as null.
		holder.courseName.setText("" + courseInfoList.get(position).getSeriesName());//主班
		// The lecturer and unit fields are only set when user info exists. Otherwise they are
		// cleared.
		if (courseInfoList.get(position).getCourseUserInfo() != null) {
			holder.name.setText("" + courseInfoList.get(position).getCourseUserInfo().getName());//讲师
			holder.unitTv.setText(courseInfoList.get(position).getCourseUserInfo().getProviderName());//单位
		}
		else {
			holder.name.setText("");
			holder.unitTv.setText("");
		}
		// The lesson count is the size of the nested series list, e.g. a list of 5 items shows
		// 共5课时. A null list clears the field.
		if (courseInfoList.get(position).getCourseSeriesList() != null) {
			holder.classNum.setText("共" + courseInfoList.get(position).
					getCourseSeriesList().size() + "课时");
		}
		else {
			holder.classNum.setText("");
		}
		if (courseInfoList.get(position) != null) {
			if (courseInfoList.get(position).getTimeBegin() != null) {
				// The begin time text is parsed as a long and divided by 1000 before
				// Utils.convertDate formats it as yyyy-MM-dd HH:mm. A non-numeric value makes
				// Long.parseLong throw.
				String time = Utils.convertDate("" + Long.parseLong(
						courseInfoList.get(position).getTimeBegin()) / 1000, "yyyy-MM-dd HH:mm");
				// Removing the current year and its dash shortens times in this year to MM-dd
				// HH:mm. Other years keep the full form.
				if (time.contains(Utils.currentDate("year"))) {
					holder.time.setText(time.replace(Utils.currentDate("year") + "-", ""));
				}
				else {
					holder.time.setText(time);
				}
			}
			else {
				holder.time.setText("");
			}
		}
		// Each bind sets a fresh listener that replaces the one from the row's previous position,
		// so a click reports the position of the latest bind.
		holder.motherClassroom_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClickListener.onItemClick(v, position);
			}
		});

	}

	@Override
	public int getItemCount() {
		return courseInfoList.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.icon_imageView)
		ImageView icon;

		@BindView(R.id.status_textView)
		TextView status;

		@BindView(R.id.courseName_textView)
		TextView courseName;

		@BindView(R.id.name_textView)
		TextView name;

		@BindView(R.id.number_textView)
		TextView number;

		@BindView(R.id.class_num)
		TextView classNum;

		@BindView(R.id.time_textView)
		TextView time;

		@BindView(R.id.motherClassroom_layout)
		LinearLayout motherClassroom_layout;

		@BindView(R.id.num_show)
		LinearLayout numShow;

		@BindView(R.id.view)
		View view;

		@BindView(R.id.unit_textView)
		TextView unitTv;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

}
