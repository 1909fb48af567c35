/*
 * Feeds a list of CourseInfo records to a ListView-style widget, one row per record. The caller
 * supplies the list through setCourseInfos and the delete listener through
 * setOnItemDeleteClickListener. getView inflates a row or reuses one, reaches its views through
 * the ViewHolder stored as the row's tag, and fills them from the record at that position. The
 * delete area of each row passes the clicked view and the row position to that listener.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.jalverio.doctors.utils.OnItemClickListener;
import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

public class MyClassesAdapter extends BaseAdapter {

	Context context;
	private OnItemClickListener onItemDeleteClickListener;
	public MyClassesAdapter(Context context) {
		super();
		this.context = context;
	}
	
	public void setOnItemDeleteClickListener(
			OnItemClickListener onItemDeleteClickListener) {
		this.onItemDeleteClickListener = onItemDeleteClickListener;
	}

	/**
	 * Starts empty so getCount returns 0 before any list is given. setCourseInfos stores the
	 * caller's list by reference, so the adapter reads whatever that list holds at the time a row
	 * is drawn.
	 */
	ArrayList<CourseInfo> courseInfos = new ArrayList<>();

	public void setCourseInfos(ArrayList<CourseInfo> courseInfos) {
		this.courseInfos = courseInfos;
	}

	@Override
	public int getCount() {
		return courseInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return courseInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an id follows the slot and not the record when the list
		// changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its ViewHolder as a tag, so views are bound only when a
		// row is first inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_my_classes, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Utils.LoadPicUrl(context, Utils.UrlWithHttp(courseInfos.get(position)
				.getCourseLogo()), holder.icon, "", "pic");
		// Status 0 (under review) is the one code that shows the change area; 1, 2, 3 and 4 hide
		// it. A code outside 0 to 4 sets neither the label nor the visibility, so a reused row
		// keeps what it last showed.
		if ("0".equals(courseInfos.get(position).getCourseStatus())) {
			holder.status.setText("审核中");
			holder.status.setCompoundDrawables(null, null, null, null);
			holder.change_layout.setVisibility(View.VISIBLE);
		} else if ("1".equals(courseInfos.get(position).getCourseStatus())) {
			holder.status.setText("审核通过");
			holder.status.setCompoundDrawables(null, null, null, null);
			holder.change_layout.setVisibility(View.GONE);
		} else if ("2".equals(courseInfos.get(position).getCourseStatus())) {
			holder.status.setText("审核不通过");
			holder.status.setCompoundDrawables(null, null, null, null);
			holder.change_layout.setVisibility(View.GONE);
		} else if ( "3".equals(courseInfos.get(position).getCourseStatus())) {
			holder.status.setText("直播中");
			holder.change_layout.setVisibility(View.GONE);
		} else if ( "4".equals(courseInfos.get(position).getCourseStatus())) {
			holder.status.setText("直播结束");
			holder.status.setCompoundDrawables(null, null, null, null);
			holder.change_layout.setVisibility(View.GONE);
		} 
		holder.courseName.setText(courseInfos.get(position).getCourseName());
		holder.name.setText(courseInfos.get(position).getUserName());
		holder.number.setText(courseInfos.get(position).getCountMember());
		if(courseInfos.get(position)!=null){
			if(courseInfos.get(position).getTimeBegin()!=null){
				// The begin time text is parsed as a long and divided by 1000 before formatting,
				// e.g. "1700000000000" becomes "1700000000". A value that is not a number makes
				// Long.parseLong throw.
				String time= Utils.convertDate(""+ Long.parseLong(courseInfos.get(position).getTimeBegin())/1000,"yyyy-MM-dd HH:mm");
				// If the formatted text contains the current year, that year and its dash are
				// removed, so times in this year show as MM-dd HH:mm while other years keep
				// yyyy-MM-dd HH:mm.
				if(time.contains(Utils.currentDate("year"))){
					holder.time.setText(time.replace(Utils.currentDate("year")+"-",""));
				}
				else{
					holder.time.setText(time);
				}
			}
			else{
				holder.time.setText("");
			}
		}
		holder.delete_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// position is final and captured per bind, so the listener reports the position
				// this row was last filled for.
				onItemDeleteClickListener.onItemClick(v, position);
			}
		});
		return convertView;
	}

	static class ViewHolder {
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

		@BindView(R.id.time_textView)
		TextView time;

		@BindView(R.id.delete_layout)
		LinearLayout delete_layout;

		@BindView(R.id.change_layout)
		LinearLayout change_layout;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
