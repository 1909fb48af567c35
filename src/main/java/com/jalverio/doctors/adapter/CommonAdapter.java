/*
 * Drives one row layout in two modes chosen by type. When type is 1, each row shows a string from
 * infos as plain text. Otherwise each row shows a service name from serviceList with a checkbox
 * image. In the checkbox mode the tick state lives in the Boolean map keyed by row position.
 * Tapping a row flips that entry and the image at once, so the caller reads the selection back
 * from the map it passed in through setMap.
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
import com.personal.baseutils.model.ProfitInfo;

import java.util.HashMap;
import java.util.List;

public class CommonAdapter extends BaseAdapter {
    Context context;

    String[] infos;

    /**
     * 1 显示文字条目 其他 显示可选服务列表
     */
    int type;

    public void setType(int type) {
        this.type = type;
    }

    public void setInfos(String[] infos) {
        this.infos = infos;
    }


    List<ProfitInfo> serviceList;

    /**
     * Holds the caller's own map after setMap, since only the reference is stored, so taps write
     * straight into the caller's selection state.
     */
    HashMap<Integer, Boolean> map = new HashMap<>();

    public void setMap(HashMap<Integer, Boolean> map) {
        this.map = map;
    }

    public void setServiceList(List<ProfitInfo> serviceList) {
        this.serviceList = serviceList;
    }

    public CommonAdapter(Context context) {
        this.context = context;
    }

    /**
     * The count follows type: infos.length when type is 1, otherwise serviceList.size(). A null
     * source gives 0, so type must be set before the list asks for the count.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (type == 1) {
            count = infos == null ? 0 : infos.length;
        } else {
            count = serviceList == null ? 0 : serviceList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns a String in text mode and a ProfitInfo otherwise, so callers must cast according
        // to type.
        return type == 1 ? infos[position] : serviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_common, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // In text mode the checkbox layout is hidden. In the other mode the tip text is hidden, so
        // one layout serves both kinds of row.
        if (type == 1) {
            holder.mChooseLl.setVisibility(View.GONE);
            holder.mTipTv.setText(infos[position]);

        } else {
            holder.mChooseLl.setVisibility(View.VISIBLE);
            holder.mTransferTv.setText(serviceList.get(position).serviceName);
            holder.mTipTv.setVisibility(View.GONE);

            // The value is unboxed directly, so the map needs a Boolean for every position shown.
            if (map.get(position)) {
                holder.mChooseIv.setImageResource(R.mipmap.icon_choice_rect);
            } else {
                holder.mChooseIv.setImageResource(R.mipmap.icon_unchoice_rect);
            }
            final ViewHolder itemHolder = holder;
            // The listener is set on every bind and captures this position and holder. A tap flips
            // map[position] and swaps the image right away, with no full refresh; for example, a
            // row whose entry is true becomes false and shows icon_unchoice_rect.
            holder.mChooseLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (map.get(position)) {
                        itemHolder.mChooseIv.setImageResource(R.mipmap.icon_unchoice_rect);
                        map.put(position, false);
                    } else {
                        itemHolder.mChooseIv.setImageResource(R.mipmap.icon_choice_rect);
                        map.put(position, true);
                    }
                }
            });
        }
        return convertView;

    }


    static class ViewHolder {
        @BindView(R.id.m_choose_iv)
        ImageView mChooseIv;
        @BindView(R.id.m_transfer_tv)
        TextView mTransferTv;
        @BindView(R.id.m_choose_ll)
        LinearLayout mChooseLl;
        @BindView(R.id.m_tip_tv)
        TextView mTipTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
