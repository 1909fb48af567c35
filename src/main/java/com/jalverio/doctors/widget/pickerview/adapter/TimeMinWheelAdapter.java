package com.jalverio.doctors.widget.pickerview.adapter;

import java.util.ArrayList;

/**
 * Minute choices in 15-minute steps: 0, 15, 30, 45.
 */
public class TimeMinWheelAdapter implements WheelAdapter {
    private ArrayList<Integer> arrayList = new ArrayList();

    public TimeMinWheelAdapter(){
        arrayList.add(0);
        arrayList.add(15);
        arrayList.add(30);
        arrayList.add(45);
    }

    @Override
    public int getItemsCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int index) {
        return arrayList.get(index);
    }

    @Override
    public int indexOf(Object o) {
        // Returns the list position of the parsed minute value: indexOf(30) gives 2, since 30
        // sits at index 2. Input that is not a whole number throws NumberFormatException.
        return arrayList.indexOf(Integer.parseInt(String.valueOf(o)));
    }
}
