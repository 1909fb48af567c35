/*
 * Single-wheel picker dialog built from dialog_wheel, which has three wheels; the constructor
 * hides the second and third. Subclasses in this package reach those wheels through the
 * package-private wheels array. setPicker fills the first wheel from a list, the confirm button
 * passes the first wheel's index to the listener, and both buttons close the dialog.
 */
package com.jalverio.doctors.widget.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jalverio.doctors.R;
import com.jalverio.doctors.widget.pickerview.adapter.WheelAdapter;
import com.personal.baseutils.widget.wheelview.WheelView;
import com.personal.baseutils.widget.wheelview.adapter.AbstractWheelTextAdapter1;

import java.util.List;

/**
 * Bottom dialog with one wheel over the list given to setPicker; confirming reports the picked index.
 */
public class OptionsPickerView<T> extends Dialog implements View.OnClickListener {

    /**
     * Indexes 0 to 2 match first_wv, second_wv and third_wv in the layout.
     */
    final WheelView[] wheels;
    private final TextView titleTv;
    private final View sureBtn;
    private OnOptionsSelectListener optionsSelectListener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public OptionsPickerView(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.dialog_wheel, null);
        wheels = new WheelView[]{(WheelView) view.findViewById(R.id.first_wv),
                (WheelView) view.findViewById(R.id.second_wv), (WheelView) view.findViewById(R.id.third_wv)};
        titleTv = (TextView) view.findViewById(R.id.m_title_tv);
        sureBtn = view.findViewById(R.id.btn_myinfo_sure);
        sureBtn.setOnClickListener(this);
        view.findViewById(R.id.btn_myinfo_cancel).setOnClickListener(this);
        wheels[1].setVisibility(View.GONE);
        wheels[2].setVisibility(View.GONE);
        // A Dialog needs this before setContentView, which would otherwise make it throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        getWindow().setGravity(Gravity.BOTTOM);
        // The dialog spans the full width at the bottom of the screen and is only as tall as its
        // content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setPicker(List<T> items) {
        // Each call builds a new adapter and resets the wheel to the first row. The list is kept
        // by reference, not copied.
        wheels[0].setViewAdapter(new TextAdapter(getContext(), new ListWheelAdapter<>(items), ""));
        wheels[0].setCurrentItem(0);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleTv.setText(title);
    }

    /**
     * The wheels stop at both ends; the baseutils WheelView has no wrap-around mode.
     */
    public void setCyclic(boolean cyclic) {
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    public void onClick(View v) {
        if (v == sureBtn && optionsSelectListener != null) {
            // The second and third indexes are always 0 here; subclasses read their own wheels
            // directly.
            optionsSelectListener.onOptionsSelect(wheels[0].getCurrentItem(), 0, 0);
        }
        dismiss();
    }

    /**
     * Adapts a List to WheelAdapter. An index outside the list throws from List.get.
     */
    static class ListWheelAdapter<E> implements WheelAdapter<E> {
        private final List<E> items;

        ListWheelAdapter(List<E> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public E getItem(int index) {
            return items.get(index);
        }

        @Override
        public int indexOf(E o) {
            return items.indexOf(o);
        }
    }

    /**
     * Shows a WheelAdapter's items (plus a unit) in the wheel's rows.
     */
    static class TextAdapter extends AbstractWheelTextAdapter1 {
        private final WheelAdapter adapter;
        private final String unit;

        TextAdapter(Context context, WheelAdapter adapter, String unit) {
            super(context, R.layout.item_birth_year, 0, 0, 18, 18);
            setItemTextResource(R.id.tempValue);
            this.adapter = adapter;
            this.unit = unit;
        }

        @Override
        public int getItemsCount() {
            return adapter.getItemsCount();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Row text is the item's string form followed by the unit, so item 7 shows as 7 plus
            // the unit suffix. setPicker passes an empty unit, so its rows show the bare item.
            return adapter.getItem(index) + unit;
        }
    }
}
