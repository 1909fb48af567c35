/*
 * Shows a list of QuestionInfo entries in a RecyclerView, one adapter_question row each, with
 * time, message text, like count and, for a host, an arrow image chosen by tag. Row taps go to an
 * OnItemClickListener and taps on the like area go to an addLikeListener. Both listeners are set
 * after construction and read at click time, so either may be set or replaced later. The list
 * passed in is kept as given, so changes the caller makes to it show once the adapter is notified.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.personal.baseutils.model.QuestionInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 问题反馈Adapter
 */
public class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder >{
    private Context context;

    /**
     * Never null: the constructor replaces a null list with an empty one, so getItemCount returns
     * 0 instead of failing.
     */
    private List<QuestionInfo> list;
    private boolean isHost;
    private int tag;
    private OnItemClickListener onItemClickListener;

    public interface addLikeListener{
        void addLike(int position);
    }
    private addLikeListener likeListener;
    public void setLikeListener(addLikeListener likeListener){
        this.likeListener=likeListener;
    }

    public QuestionAdapter(Context context, boolean isHost, List<QuestionInfo> list, int tag) {
        this.context=context;
        this.isHost=isHost;
        this.tag=tag;
        if (list!=null){
            this.list=list;
        }else {
            this.list=new ArrayList<>();
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.adapter_question,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder=(ViewHolder)holder;
        // Only hosts see the arrow: tag 0 shows the upward image and tag 1 the down image, while
        // any other tag with a host leaves the image as it was. Non-hosts always get it hidden.
        if (isHost){
            if (tag==0){
                viewHolder.imageView.setImageResource(R.mipmap.upward);
                viewHolder.imageView.setVisibility(View.VISIBLE);
            }else if (tag==1){
                viewHolder.imageView.setImageResource(R.mipmap.down);
                viewHolder.imageView.setVisibility(View.VISIBLE);
            }
        }else {
            viewHolder.imageView.setVisibility(View.GONE);
        }
        viewHolder.time.setText(Utils.recentDate(list.get(position).getTimeCreate()));
        viewHolder.title_textView.setText(list.get(position).getMessageText());
        // An empty or null like count shows as 0; for example, a count of "12" is shown unchanged.
        if (TextUtils.isEmpty(list.get(position).getCountLike())){
            viewHolder.likeCount_textView.setText("0");
        }else {
            viewHolder.likeCount_textView.setText(list.get(position).getCountLike());
        }
        // Both listeners capture the position this row was bound with and pass it on when tapped.
        // Nothing happens while the matching listener is unset.
        viewHolder.question_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(v,position);
                }
            }
        });
        viewHolder.like_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(likeListener!=null){
                    likeListener.addLike(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.question_layout)
        LinearLayout question_layout;

        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.title_textView)
        TextView title_textView;
        @BindView(R.id.like_layout)
        View like_layout;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.likeCount_textView)
        TextView likeCount_textView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


}
