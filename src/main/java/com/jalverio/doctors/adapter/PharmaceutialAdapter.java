/*
 * Lists entries with a picture, a name, an address built from city and area, and call and message
 * buttons. A first-letter heading appears above the first row of each run of equal fistrChar
 * values. setArrayList replaces the data and builds a map from each letter to the index of its
 * first row, which getHashMap returns so callers can jump to a letter. Taps on the call and
 * message icons go to an OnButtonListener with the row position.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.personal.baseutils.model.PharmaceuitalInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PharmaceutialAdapter extends BaseAdapter {
    /**
     * Starts as an empty list rather than null, so getCount works before any data is set.
     */
    private List<PharmaceuitalInfo> arrayList = new ArrayList<>();
    private Context context;
    /**
     * Maps each letter to its first row index and is rebuilt by setArrayList; it is null until
     * setArrayList is first called.
     */
    private HashMap<String, Integer> hashMap;
    /**
     * Same length as the list, holding a letter only at the index where its run starts and null
     * everywhere else.
     */
    private String[] sections;
    private OnButtonListener listener;

    public PharmaceutialAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnButtonListener listener) {
        this.listener = listener;
    }

    public HashMap<String, Integer> getHashMap() {
        return hashMap;
    }

    /**
     * The list must be non-null, because its size is read at once. It is expected to be grouped by
     * fistrChar: for letters A, A, B the map becomes {A=0, B=2} and sections becomes [A, null, B].
     * If a letter appears again later, its map entry is overwritten with the later index.
     */
    public void setArrayList(List<PharmaceuitalInfo> arrayList) {
        this.arrayList = arrayList;
        sections = new String[arrayList.size()];
        hashMap = new HashMap<String, Integer>();
        for (int i = 0; i < arrayList.size(); i++) {
            String name = arrayList.get(i).fistrChar;
            // The first row is compared against a single space, so it starts a run unless its own
            // letter is a space.
            String lastName = " ";
            if (i - 1 >= 0) {
                lastName = arrayList.get(i - 1).fistrChar;
            }
            if (!TextUtils.equals(lastName, name)) {
                name = arrayList.get(i).fistrChar;
                hashMap.put(name, i);
                sections[i] = name;
            }
        }
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_pharmaceutical_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Utils.LoadPicUrl(context, arrayList.get(i).photourl, holder.image, "", "pic");
        holder.name.setText(arrayList.get(i).NAME);
        String name = arrayList.get(i).fistrChar;
        // Row 0 is compared against an empty string here, so it shows a heading unless its own
        // letter is empty.
        String lastName = "";
        if (i - 1 >= 0) {
            lastName = arrayList.get(i - 1).fistrChar;
        }
        // A null fistrChar counts as a different letter.
        if (!TextUtils.equals(lastName, name)) {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(name);
        } else {
            holder.text.setVisibility(View.GONE);
        }
        // City and area are joined with no separator, and empty parts are skipped; if both are
        // empty the address stays blank.
        String address = "";
        if (!TextUtils.isEmpty(arrayList.get(i).cityName))
            address = address + arrayList.get(i).cityName;
        if (!TextUtils.isEmpty(arrayList.get(i).areaName))
            address = address + arrayList.get(i).areaName;
        holder.address.setText(address);
        // Listeners are reset on every bind, so recycled rows report the current position i; with
        // a null listener the tap does nothing.
        holder.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCall(i);
                }
            }
        });
        holder.message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onMessage(i);
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.phone)
        ImageView phone;
        @BindView(R.id.message)
        ImageView message;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The positions passed to these callbacks index the list given to setArrayList.
     */
    public interface OnButtonListener {
        void onCall(int position);

        void onMessage(int position);
    }
}
