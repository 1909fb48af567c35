/*
 * Callbacks that pass a group id plus a page value, as an int in one and a string in the other.
 */
package com.jalverio.doctors.model;

public interface OnChangeNumberListener {
    void changeNumber(String gid,int epage);
    void choiceMuiltItems(String gid,String epage);
}
