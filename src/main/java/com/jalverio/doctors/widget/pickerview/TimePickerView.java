/*
 * Date-and-time picker on the three-wheel dialog. The first wheel lists every day of a year range
 * as yyyy-MM-dd strings, the second lists hours 0 to 23, and the third lists minutes from
 * TimeMinWheelAdapter. On confirm, the inherited listener rebuilds a Calendar from three parts:
 * the day index counted from firstDay, the hour index and the minute item. It then hands the
 * resulting Date to the time listener.
 */
package com.jalverio.doctors.widget.pickerview;

import android.content.Context;
import android.view.View;

import com.jalverio.doctors.widget.pickerview.adapter.TimeMinWheelAdapter;
import com.jalverio.doctors.widget.pickerview.adapter.WheelAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Bottom dialog picking a day within the year range, an hour and a quarter hour; confirming
 * reports the Date.
 */
public class TimePickerView extends OptionsPickerView<String> {

    public enum Type {
        ALL
    }

    /**
     * Its items must be Integer objects, because the confirm handler casts them.
     */
    private final WheelAdapter minutes = new TimeMinWheelAdapter();
    private final List<String> days = new ArrayList<>();
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private Calendar firstDay;
    private OnTimeSelectListener timeSelectListener;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    public TimePickerView(Context context, Type type) {
        super(context);
        List<String> hours = new ArrayList<>();
        for (int h = 0; h < 24; h++) {
            hours.add(String.valueOf(h));
        }
        wheels[1].setViewAdapter(new TextAdapter(context, new ListWheelAdapter<>(hours), "时"));
        wheels[2].setViewAdapter(new TextAdapter(context, minutes, "分"));
        wheels[1].setVisibility(View.VISIBLE);
        wheels[2].setVisibility(View.VISIBLE);
        Calendar now = Calendar.getInstance();
        // Starts with the current year only; setRange replaces that range.
        setRange(now.get(Calendar.YEAR), now.get(Calendar.YEAR));
        setOnoptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                if (timeSelectListener != null) {
                    // Cloning keeps firstDay intact. Day index 31 gives 1 February of the start
                    // year. Seconds and milliseconds stay 0 because setRange cleared firstDay.
                    Calendar c = (Calendar) firstDay.clone();
                    c.add(Calendar.DAY_OF_YEAR, options1);
                    // The hour wheel's index equals the hour, because the list runs from 0 to 23.
                    c.set(Calendar.HOUR_OF_DAY, wheels[1].getCurrentItem());
                    c.set(Calendar.MINUTE, (Integer) minutes.getItem(wheels[2].getCurrentItem()));
                    timeSelectListener.onTimeSelect(c.getTime());
                }
            }
        });
    }

    /**
     * Offers every day from 1 January of startYear to 31 December of endYear.
     */
    public void setRange(int startYear, int endYear) {
        firstDay = Calendar.getInstance();
        firstDay.clear();
        firstDay.set(startYear, Calendar.JANUARY, 1);
        days.clear();
        Calendar c = (Calendar) firstDay.clone();
        // An endYear earlier than startYear leaves the list empty.
        while (c.get(Calendar.YEAR) <= endYear) {
            days.add(dayFormat.format(c.getTime()));
            c.add(Calendar.DAY_OF_YEAR, 1);
        }
        setPicker(days);
    }

    /**
     * Turns the wheels to date, rounding the minutes down to the quarter hour.
     */
    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Formatting with the same pattern finds the matching row. A date outside the range gives
        // -1, and the wheel then falls back to the first day.
        int day = days.indexOf(dayFormat.format(date));
        wheels[0].setCurrentItem(Math.max(day, 0));
        wheels[1].setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
        // Minute 37 gives index 2.
        wheels[2].setCurrentItem(c.get(Calendar.MINUTE) / 15);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }
}
