/*
 * Shows picture tiles followed by one extra "add" tile. The item count is always the list size
 * plus one, and the position past the list is bound with null, which draws the add tile. Each
 * holder makes its tile a square one third as wide as the parent. Taps on the add tile and on a
 * tile's delete button go to PhotoActionListener. The listener is copied into each holder when it
 * is created, so it has to be set before the first holders are made.
 */
package com.jalverio.doctors.activity.space.adpters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.personal.baseutils.model.CoverList;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    /**
     * Stored without copying, so changes made by the caller show up after the next redraw.
     */
    List<CoverList> coverLists;
    //变动通知
    PhotoActionListener photoActionListener;

    public PhotoAdapter(List<CoverList> coverLists) {
        this.coverLists = coverLists;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PhotoViewHolder photoViewHolder = PhotoViewHolder.getPhotoViewHolder(parent);
        // Copied only at creation, so holders made before setPhotoActionListener keep the old
        // listener or null.
        photoViewHolder.photoActionListener = photoActionListener;
        return photoViewHolder;
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // Example: with 2 pictures the count is 3, positions 0 and 1 get pictures, and position 2
        // gets null and becomes the add tile.
        holder.refresh(position >= coverLists.size() ? null : coverLists.get(position), position);
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add tile; an empty list still shows one add tile.
        return coverLists.size() + 1;
    }

    /**
     * 增加变化通知
     *
     * @param photoActionListener
     */
    public void setPhotoActionListener(PhotoActionListener photoActionListener) {
        this.photoActionListener = photoActionListener;
    }

    /**
     * 数据变化
     */
    public interface PhotoActionListener {
        /**
         * 增加图片
         */
        void onAddAction();

        /**
         * 删除图片
         *
         * @param position
         */
        void onDelectAction(int position);
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        Context context;
        PhotoActionListener photoActionListener;
        //显示图片
        @BindView(R.id.imgPhoto)
        ImageView imgPhoto;
        //删除图片按钮
        @BindView(R.id.imgDelect)
        ImageView imgDelect;
        //图片增加按钮
        @BindView(R.id.imgAdd)
        ImageView imgAdd;
        //父控件宽度
        int widthParent;
        //itemView
        View itemView;
        //当前数据
        CoverList coverList;
        //position
        int position;

        /**
         * The parent's width is read once, here; refresh later divides it by three to size the
         * tile.
         */
        public static PhotoViewHolder getPhotoViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_release_photo, parent, false);
            PhotoViewHolder viewHolder = new PhotoViewHolder(view);
            viewHolder.widthParent = parent.getWidth();
            return viewHolder;
        }


        public PhotoViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
            // Sends the position saved by the last refresh, so the listener receives the adapter
            // index of the tile that was tapped.
            imgDelect.setOnClickListener(v -> {
                if (photoActionListener != null) {
                    photoActionListener.onDelectAction(position);
                }
            });
        }

        public void refresh(CoverList coverList, int position) {
            this.coverList = coverList;
            this.position = position;
            // Example: with a parent width of 900 every tile becomes 300 by 300. The layout is
            // changed only when the current width differs from that.
            if (itemView.getWidth() != widthParent / 3) {
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                layoutParams.height = widthParent / 3;
                layoutParams.width = widthParent / 3;
                itemView.setLayoutParams(layoutParams);
            }
            if (coverList == null) {
                // Only the add tile handles a tap on the whole tile. The captured coverList is
                // null in this branch, so the check inside always passes.
                itemView.setOnClickListener(v -> {
                    if (coverList == null) {
                        if (photoActionListener != null) {
                            photoActionListener.onAddAction();
                        }
                    }
                });
                imgAdd.setVisibility(View.VISIBLE);
                imgDelect.setVisibility(View.GONE);
                imgPhoto.setImageBitmap(null);
            } else {
                // Picture tiles remove the listener left over from an earlier add-tile binding, so
                // tapping a picture does not trigger an add.
                itemView.setOnClickListener(null);
                imgAdd.setVisibility(View.GONE);
                imgDelect.setVisibility(View.VISIBLE);
                imgPhoto.setVisibility(View.VISIBLE);
                Utils.LoadPicUrl(context, coverList.getPicUrl(), imgPhoto, "", "pic");
            }
        }

    }

}
