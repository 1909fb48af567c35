/*
 * Shows a full-screen popup of year, month and day wheels built from zero-padded number strings.
 * setIssetdata(true) fills them starting at today; after that, a change of year or month rebuilds
 * the day wheel for that month's length. Confirm passes the three selected strings, with the day
 * empty when it is hidden.
 */
package com.jalverio.doctors.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalverio.doctors.R;
import com.personal.baseutils.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Full-screen year / month / day wheel picker (the day wheel can be hidden). setIssetdata(true)
 * fills the wheels, starting at today; months and days are answered with two digits.
 */
public class ChooseDataDialog extends PopupWindow implements View.OnClickListener {
    private Context context;
    private TextView mTitleTv;
    private WheelView[] wheels = new WheelView[3];
    @SuppressWarnings("unchecked")
    private List<String>[] lists = new List[3];
    private boolean hideDay;
    private OnBirthListener listener;

    public interface OnBirthListener {
        void onClick(String year, String month, String day);
    }

    public ChooseDataDialog(Context context) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_wheel, null);
        int[] ids = {R.id.first_wv, R.id.second_wv, R.id.third_wv};
        for (int i = 0; i < 3; i++) {
            wheels[i] = view.findViewById(ids[i]);
            wheels[i].setVisibleItems(5);
        }
        for (int i = 0; i < 2; i++) {
            wheels[i].addChangingListener((wheel, oldValue, newValue) -> {
                // Days are rebuilt only once they exist, so scrolling before setIssetdata does
                // nothing. The current day index is kept as far as the new month allows.
                if (lists[2] != null) fillDays(wheels[2].getCurrentItem());
            });
        }
        mTitleTv = view.findViewById(R.id.m_title_tv);
        view.findViewById(R.id.btn_myinfo_sure).setOnClickListener(this);
        view.findViewById(R.id.btn_myinfo_cancel).setOnClickListener(this);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setHideDay(boolean hideDay) {
        this.hideDay = hideDay;
        wheels[2].setVisibility(hideDay ? View.GONE : View.VISIBLE);
    }

    public void setBirthdayListener(OnBirthListener listener) {
        this.listener = listener;
    }

    public void setIssetdata(boolean issetdata) {
        if (issetdata) {
            Calendar today = Calendar.getInstance();
            // Years run from 1900 to the current year Y, and index Y - 1900 is the last item, the
            // current year.
            fill(0, 1900, today.get(Calendar.YEAR), today.get(Calendar.YEAR) - 1900);
            // Calendar.MONTH is 0-based, which matches the index in the list 01..12.
            fill(1, 1, 12, today.get(Calendar.MONTH));
            fillDays(today.get(Calendar.DAY_OF_MONTH) - 1);
        }
    }

    private void fillDays(int current) {
        Calendar month = Calendar.getInstance();
        month.set(Integer.parseInt(value(0)), Integer.parseInt(value(1)) - 1, 1);
        // Length of the chosen month, counting leap years, taken from the first day of that month.
        int max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Clamps the kept index: day 31 (index 30), after a switch to a 30-day month, becomes
        // min(30, 29) = 29, which is day 30.
        fill(2, 1, max, Math.min(current, max - 1));
    }

    private void fill(int level, int from, int to, int current) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            // Numbers below 10 get a leading zero: 1 gives "01", and 12 stays "12".
            list.add(i < 10 ? "0" + i : "" + i);
        }
        lists[level] = list;
        wheels[level].setViewAdapter(new ChooseCityDialog.TextAdapter(context, list, current));
        wheels[level].setCurrentItem(current);
    }

    private String value(int level) {
        return lists[level].get(wheels[level].getCurrentItem());
    }

    @Override
    public void onClick(View v) {
        // lists[2] is set only by fillDays, so confirm answers only after setIssetdata(true); the
        // popup closes either way.
        if (v.getId() == R.id.btn_myinfo_sure && listener != null && lists[2] != null) {
            listener.onClick(value(0), value(1), hideDay ? "" : value(2));
        }
        dismiss();
    }
}
