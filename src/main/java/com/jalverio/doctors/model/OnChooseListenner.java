/*
 * Callbacks that report a chosen province and city with an isAll flag, or a chosen time string.
 */
package com.jalverio.doctors.model;

public interface OnChooseListenner {
    void chooseAddress(boolean isAll,String provider,String city);


    void chooseTime(String time);


}
