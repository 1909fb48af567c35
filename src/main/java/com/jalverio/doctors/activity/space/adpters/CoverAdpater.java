/*
 * Shows a list of cover rows of four kinds: title, add button, and pictures that can or cannot be
 * deleted. Each row's layout and behaviour come from the model's type field. One picture at a time
 * can be selected, and the choice is kept in selectCover. Each change of selection redraws every
 * row so the highlight moves, then reports the new pick to OnSelectChangedListener. Deleting a
 * picture first asks for confirmation, then posts a delete request, and drops the row only when
 * the request succeeds.
 */
package com.jalverio.doctors.activity.space.adpters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.space.views.AskDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CoverList;
import com.personal.baseutils.model.LoginResponse;

import java.util.List;

public class CoverAdpater extends RecyclerView.Adapter<CoverAdpater.CoverViewHolder> {

    /**
     * Stored as given, not copied, so the removals in deletePhoto also shrink the caller's list.
     */
    List<CoverList> coverLists;
    /**
     * 设置第一张图片为默认图片
     */
    private boolean firstDefaultPic = false;
    /**
     * 选择的图像
     */
    private CoverList selectCover;

    private OnSelectChangedListener onSelectChangedListener;

    public CoverAdpater(List<CoverList> coverLists) {
        this.coverLists = coverLists;
    }

    public CoverList getSelectCover() {
        return selectCover;
    }

    public void setOnSelectChangedListener(OnSelectChangedListener onSelectChangedListener) {
        this.onSelectChangedListener = onSelectChangedListener;
    }

    /**
     * Redraws every row so no highlight stays; the listener is not told about the cleared
     * selection.
     */
    public void clearSelect() {
        selectCover = null;
        notifyDataSetChanged();
    }

    @Override
    public CoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 0 gets the title layout and type 1 the add layout; every other type, including 4,
        // uses the select layout.
        if (viewType == 0) {
            //title
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cover_title, parent, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cover_add, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cover_select, parent, false);
        }
        return new CoverViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return coverLists.get(position).type;
    }

    @Override
    public void onBindViewHolder(CoverViewHolder holder, int position) {
        holder.refresh(coverLists.get(position));
    }

    @Override
    public int getItemCount() {
        return coverLists.size();
    }

    public class CoverViewHolder extends RecyclerView.ViewHolder {
        //选择图片的背景
        View vwSelectBg;
        //图片
        SimpleDraweeView spdPhoto;
        //title
        TextView tvTitle;
        //删除
        ImageView imgDelete;
		//itemView
        View itemView;
        //CoverList Model
        CoverList coverList;
        
        public CoverViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imgDelete = (ImageView) itemView.findViewById(R.id.imgDelete);
            vwSelectBg = itemView.findViewById(R.id.vwSelectBg);
            spdPhoto = (SimpleDraweeView) itemView.findViewById(R.id.spdPhoto);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            
        	// Set once per holder but reads the coverList field at click time, so it always acts
        	// on the item this holder last bound.
        	itemView.setOnClickListener(v -> {
               if (coverList.type == 2 || coverList.type == 3) {
                    //只有选择图片的item才能选择
                    if (selectCover != coverList) {
                        //未选中状态
                        selectCover = coverList;
                        // A full redraw is needed so the row that was selected before hides its
                        // background.
                        notifyDataSetChanged();
                        if (onSelectChangedListener != null) {
                            onSelectChangedListener.onChanged(selectCover);
                        }
                    }
                } else if (coverList.type == 1) {
                    if (onSelectChangedListener != null) {
                        onSelectChangedListener.onAdd();
                    }
                }
            });
            if (imgDelete != null) {
                // The coverList field is read when the user confirms, not when the dialog opens.
                imgDelete.setOnClickListener(v -> new AskDialog(v.getContext(),"是否删除图片？",() -> deletePhoto(coverList)).show());
            }

        }

        public void refresh(CoverList coverList) {
            this.coverList = coverList;
            if (coverList.type == 2 || coverList.type == 3) {
                if (coverList == selectCover) {
                    //选中状态
                    vwSelectBg.setVisibility(View.VISIBLE);
                } else {
                    vwSelectBg.setVisibility(View.INVISIBLE);
                }
                spdPhoto.setImageURI(coverList.getPicUrl());
                // Type 2 pictures show a delete button; type 3 pictures hide it, so they can be
                // selected but not deleted.
                if (coverList.type == 2) {
                    imgDelete.setVisibility(View.VISIBLE);
                } else {
                    imgDelete.setVisibility(View.GONE);
                }
            } else if (coverList.type == 0) {
                // Title rows reuse the picUrl field as their text.
                tvTitle.setText(coverList.picUrl);
            } else if (coverList.type==4){
            	itemView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 删除图片
     *
     * @param coverList
     */
    private void deletePhoto(CoverList coverList) {
        RequestParams params = new RequestParams();
        // The id is unboxed, so a null historyTitlePicId throws before any request is sent.
        params.addFormDataPart("historyTitlePicId", coverList.historyTitlePicId.intValue());
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.deleteCover, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse object) {
                // The index is read before removal so notifyItemRemoved gets the row's old
                // position. If remove finds nothing, for example after a second confirmed delete,
                // nothing is notified.
                int position = coverLists.indexOf(coverList);
                if (coverLists.remove(coverList)) {
                    // Clears the selection so getSelectCover cannot return a row that no longer
                    // exists.
                    if (selectCover == coverList) {
                        selectCover = null;
                    }
                    notifyItemRemoved(position);
                }
            }

            // On failure or defeat, the list and the selection stay as they were.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    /**
     * onChanged gets the newly chosen picture (type 2 or 3); onAdd fires when the type 1 row is
     * tapped.
     */
    public interface OnSelectChangedListener {
        void onChanged(CoverList selectCover);

        void onAdd();
    }

}
