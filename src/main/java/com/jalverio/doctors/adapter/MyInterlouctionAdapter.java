/*
 * Shows a list of AskTopicReplyExpert entries in a ListView-style widget. Each row gives the topic
 * text, a creation time, a reply-status label and a line about how many have answered. setItems
 * hands over the list. getView reuses rows through a ViewHolder kept as the row's tag and fills
 * them from the entry at that position.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.personal.baseutils.model.AskTopicReplyExpert;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class MyInterlouctionAdapter extends BaseAdapter {

	Context context;

	public MyInterlouctionAdapter(Context context) {
		super();
		this.context = context;
	}

	List<AskTopicReplyExpert> items;

	public void setItems(List<AskTopicReplyExpert> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// A list that was never set counts as empty, so no row is asked for before setItems.
		return (items == null) ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_my_interlouction, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		/**信息发布时间*/
		if (items.get(position).askTopicAdd != null){
			// The time is filled in only when askTopicAdd is present. Utils.convertTime reads
			// timeCreate with the yyyy-MM-dd HH:mm:ss pattern, and the result is reformatted as
			// MM月dd日 HH:mm.
			holder.tv_time.setText(Utils.convertDate(Utils.convertTime(items.get(position).timeCreate, "yyyy-MM-dd HH:mm:ss"), "MM月dd日 HH:mm"));
		}
		/**信息发布状态*/
		if ("0".equals(items.get(position).replyStatus)) {
			holder.tv_Status.setText("待回答");
			holder.tv_Status.setTextColor(Color.GRAY);
			// The answer-count line further down is skipped when this pending text is shown.
			if (items.get(position).openCount == null || "0".equals(items.get(position).openCount)){
				holder.tv_remark.setText("待回答");
			}
		} else if ("1".equals(items.get(position).replyStatus)) {
			holder.tv_Status.setText("已回答");
			holder.tv_Status.setTextColor(context.getResources().getColor(R.color.themecolor));
		} else{
			holder.tv_Status.setText("已过期");
			holder.tv_Status.setTextColor(Color.GRAY);
		}
		/**信息发布内容*/
		if(items.get(position).askTopicAdd != null){
			holder.tv_contont.setText(""+items.get(position).askTopicAdd.topic);
		}
		/**信息回答人数*/
		if (!"0".equals(items.get(position).replyStatus) || (items.get(position).openCount != null && !"0".equals(items.get(position).openCount))) {
			holder.tv_remark.setText(items.get(position).openCount + "人已回答");
		}

		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.tv_remark)
		TextView tv_remark;
		@BindView(R.id.tv_contont)
		TextView tv_contont;
		@BindView(R.id.tv_time)
		TextView tv_time;
		@BindView(R.id.tv_Status)
		TextView tv_Status;
		@BindView(R.id.Relative_meaia)
		RelativeLayout Relative_meaia;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
