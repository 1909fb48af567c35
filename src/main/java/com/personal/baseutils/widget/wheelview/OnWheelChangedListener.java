/*
 * Callback WheelView calls after its current item changes, with the old and new index.
 */
package com.personal.baseutils.widget.wheelview;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
