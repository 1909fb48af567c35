/*
 * Static fields shared across the whole process; the strings start empty except Tag, which starts
 * null, and nothing here is persisted.
 */
package com.jalverio.doctors.model;

public class Global {
    public static String lng = "";
    public static String lat = "";
    public static String province = "";
    public static String city = "";
    public static String address="";
    public static String locationTime="";
    public static String WX_TAG = "";
    public static String Tag;
    public static boolean isBack=false;

}
