/*
 * A single callback that reports a status string together with an int tag.
 */
package com.jalverio.doctors.model;

public interface OnStatusListenner {

    void status(String status, int tag);



}
