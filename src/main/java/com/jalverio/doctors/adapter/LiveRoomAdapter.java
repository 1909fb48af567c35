/*
 * Lists the questions of a live room, each row showing an avatar, a name, the text and,
 * optionally, a like area with its count. The constructor keeps the caller's list, or an empty one
 * for null, and getView reuses each row's holder through the row's tag. A like count of "-1" hides
 * the question icon and the like area; any other value shows them with the count. A tap on the
 * like area reports the row's position to the listener set through setItemLikeOnClickListener.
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

import com.bumptech.glide.Glide;
import com.jalverio.doctors.R;
import com.jalverio.doctors.utils.OnItemClickListener;
import com.personal.baseutils.model.QuestionInfo;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomAdapter extends BaseAdapter{

    private Context context;
    private List<QuestionInfo> list;
    private OnItemClickListener onItemClickListener;

    /**
     * Null becomes an empty list, so getCount returns 0 and getView is never asked for a row.
     */
    public LiveRoomAdapter(Context context, List<QuestionInfo> list) {
        this.context = context;
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_live_room, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The placeholder shows while the avatar loads.
        Glide.with(context).load(list.get(position).getLogo()).placeholder(R.mipmap.icon_defult).into(holder.account_imageView);
        holder.name_textView.setText(list.get(position).getName());
        holder.message_textView.setText(list.get(position).getText());
        // Calling equals on the literal means a null count does not throw; null simply takes the
        // visible branch.
        if ("-1".equals(list.get(position).getLikeCount())) {
            holder.question_imageView.setVisibility(View.GONE);
            holder.like_layout.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches, because a recycled row may come from an item
            // whose like area was hidden.
            holder.question_imageView.setVisibility(View.VISIBLE);
            holder.like_layout.setVisibility(View.VISIBLE);
            holder.likeCount_textView.setText(list.get(position).getLikeCount());
        }

        // A new listener is attached on every call, so the captured position matches the item this
        // row now shows.
        holder.like_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }

    /**
     * The listener is attached only to each row's like area, not to the whole row.
     */
    public void setItemLikeOnClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder {
        @BindView(R.id.account_imageView)
        ImageView account_imageView;
        @BindView(R.id.name_textView)
        TextView name_textView;
        @BindView(R.id.message_textView)
        TextView message_textView;
        @BindView(R.id.question_imageView)
        ImageView question_imageView;
        @BindView(R.id.like_layout)
        LinearLayout like_layout;
        @BindView(R.id.likeCount_textView)
        TextView likeCount_textView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
