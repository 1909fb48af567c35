/*
 * Shows a RecyclerView list of chat message entries, each with a logo, name, text and an optional
 * like count. Rows are inflated in onCreateViewHolder and filled in onBindViewHolder from the list
 * given to the constructor. Taps on the like area are passed, with the row position, to a listener
 * that may be set at any time through setItemLikeOnClickListener.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalverio.doctors.R;
import com.jalverio.doctors.utils.OnItemClickListener;
import com.personal.baseutils.model.ChatMessageInfo;

import java.util.List;


public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.ViewHolder> {
    /**
     * Held by reference, so changes the caller makes appear only after the adapter is notified.
     */
    private List<ChatMessageInfo> list;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public ChatMessageAdapter(Context context, List<ChatMessageInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to the RecyclerView.
        View    view    = LayoutInflater.from(context).inflate(R.layout.adapter_chat_message, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Glide loads the logo asynchronously into the reused image view, replacing whatever it
        // showed before.
        Glide.with(context)
                .load(list.get(position)
                        .getLogo())
                .into(holder.logo_imageView);
        holder.name_textView.setText(list.get(position).getName());
        holder.message_textView.setText(list.get(position)
                .getText());
        // A like count of "-1" marks an entry without likes, and the question image and like area
        // are hidden. Any other string, null included, shows them with that text.
        if ("-1".equals(list.get(position)
                .getLikeCount())) {
            holder.question_imageView.setVisibility(View.GONE);
            holder.like_layout.setVisibility(View.GONE);
        } else {
            holder.question_imageView.setVisibility(View.VISIBLE);
            holder.like_layout.setVisibility(View.VISIBLE);
            holder.likeCount_textView.setText(list.get(position)
                    .getLikeCount());
        }

        // The listener field is read at click time, so one set after binding still receives
        // clicks; with none set, taps do nothing.
        holder.like_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logo_imageView)
        ImageView logo_imageView;
        @BindView(R.id.name_textView)
        TextView  name_textView;
        @BindView(R.id.question_imageView)
        ImageView question_imageView;
        @BindView(R.id.message_textView)
        TextView  message_textView;
        @BindView(R.id.like_layout)
        View   like_layout;
        @BindView(R.id.likeCount_textView)
        TextView likeCount_textView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setItemLikeOnClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
