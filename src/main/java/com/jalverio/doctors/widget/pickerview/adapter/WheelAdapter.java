/*
 * Contract a wheel picker uses for item count, items and positions.
 */
package com.jalverio.doctors.widget.pickerview.adapter;

/**
 * 基础Adapter接口
 */
public interface WheelAdapter<T> {
    public int getItemsCount();
    public T getItem(int index);
    public int indexOf(T o);
}
