/*
 * Shows a grid of pictures from one of two lists, chosen by the type string: "file" mode reads
 * arrayList, and any other value reads imgs. In "file" mode, each entry's pictureType decides
 * whether pictureUrl is loaded through Utils.LoadPicUrl or opened as a local file with Glide.
 * Entries in imgs are always loaded through Utils.LoadPicUrl. Both lists and the type are set from
 * outside, and getCount, getItem and getView all test the same type, so they read the same list.
 */
package com.jalverio.doctors.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalverio.doctors.R;
import com.personal.baseutils.model.PictureInfo;
import com.personal.baseutils.utils.Utils;

import java.io.File;
import java.util.ArrayList;

public class GridPhotoAdapter extends BaseAdapter {
    /**
     * Both lists start empty, so a fresh adapter reports zero items in either mode.
     */
    private ArrayList<PictureInfo> arrayList=new ArrayList<>();
    private Context context;
    private ArrayList<PictureInfo> imgs=new ArrayList<>();

    public void setImgs(ArrayList<PictureInfo> imgs) {
        this.imgs = imgs;
    }

    /**
     * Any value other than "file" switches the count, items and row content to imgs.
     */
    private String type="file";

    public void setType(String type) {
        this.type = type;
    }

    public void setArrayList(ArrayList<PictureInfo> arrayList) {
        this.arrayList = arrayList;
    }
    public GridPhotoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count uses the same mode test as getView, so the positions passed there stay within
        // the list it reads.
        return type.equals("file")?arrayList.size():imgs.size();
    }

    @Override
    public Object getItem(int i) {

        return type.equals("file")?arrayList.get(i):imgs.get(i);}

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.adapter_grid_photo,null);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder= (ViewHolder) view.getTag();
        }
        // Sizes the image view through Utils.setImage on every call, before any picture is loaded
        // into it.
        Utils.setImage(context,holder.image,0.2,0.2);
        if(type.equals("file")){
            // pictureType "net" sends pictureUrl to Utils as a URL; any other value treats
            // pictureUrl as a file path. pictureType must be non-null here.
            if(arrayList.get(i).pictureType.equals("net")){

                Utils.LoadPicUrl(context,arrayList.get(i).pictureUrl,holder.image,"","pic");

            }else{
                Glide.with(context).load(new File(arrayList.get(i).pictureUrl)).into(holder.image);
            }
        }else{
            Utils.LoadPicUrl(context,imgs.get(i).pictureUrl,holder.image,"","pic");

        }


        return view;
    }
    static class ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
