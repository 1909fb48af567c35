/*
 * Province and city pair that AccountInfo stores under the "city" key.
 */
package com.jalverio.doctors.model;

public class SaveCityInfo {
    public String proviencr;
    public String city;
}
