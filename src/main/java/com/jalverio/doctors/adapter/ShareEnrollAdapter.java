/*
 * Shows at most five enrollment records as rows with a photo, a masked name, a masked mobile
 * number and a creation date. Rows are recycled through a ViewHolder stored in the tag, and
 * getView masks and formats the fields each time it binds a row.
 */
package com.jalverio.doctors.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.personal.baseutils.model.ShareEnrollInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class ShareEnrollAdapter extends BaseAdapter{
    private Context context;
    private List<ShareEnrollInfo> shareEnrollInfos;
    private OnEnrollListener listener;

    public void setListener(OnEnrollListener listener) {
        this.listener = listener;
    }

    public ShareEnrollAdapter(Context context) {
        this.context = context;
    }

    public void setShareEnrollInfos(List<ShareEnrollInfo> shareEnrollInfos) {
        this.shareEnrollInfos = shareEnrollInfos;
    }

    @Override
    public int getCount() {
        // Caps the row count at five. For example, eight records give 5, three give 3, and a null
        // list gives 0.
        return shareEnrollInfos == null ? 0 : shareEnrollInfos.size() > 5 ? 5 : shareEnrollInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return shareEnrollInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_share_enroll,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        Utils.LoadPicUrl(context,shareEnrollInfos.get(position).photoUrl,holder.logo,"","pic");
        // replace swaps every occurrence of the second character, not just the one at index 1. For
        // example, "ABB" becomes "A**", while a one-character name is shown as is. A null name
        // throws NullPointerException.
        if (shareEnrollInfos.get(position).name.length() >= 2) {
            holder.name.setText(shareEnrollInfos.get(position).name.replace(shareEnrollInfos.get(position).name.substring(1, 2) + "", "*"));
        } else
            holder.name.setText(shareEnrollInfos.get(position).name);
        // Every occurrence of the run at indices 3 to 6 becomes " **** ". For example,
        // "13812345678" becomes "138 **** 5678", while a mobile number shorter than seven
        // characters is shown unchanged.
        if (shareEnrollInfos.get(position).mobile.length() >= 7) {
            holder.phone.setText(shareEnrollInfos.get(position).mobile.replace(shareEnrollInfos.get(position).mobile.subSequence(3, 7) + "", " **** "));
        } else
            holder.phone.setText(shareEnrollInfos.get(position).mobile);
        // timeCreate is divided by 1000 with integer division and passed to Utils.convertDate as a
        // decimal string with the pattern yyyy-MM-dd.
        holder.time.setText(Utils.convertDate(shareEnrollInfos.get(position).timeCreate/1000L+"","yyyy-MM-dd"));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.logo)
        ImageView logo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.time)
        TextView time;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Callback that takes a row position; setListener stores one implementation.
     */
    public interface OnEnrollListener{
        void onEnrollCall(int position);
    }
}
