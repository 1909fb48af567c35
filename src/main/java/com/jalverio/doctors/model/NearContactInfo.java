/*
 * Holds one recent-contact entry; every field except the long timetemp is a string that starts as
 * null.
 */
package com.jalverio.doctors.model;

public class NearContactInfo {

    public String type;
    public String photoUrl;
    public String time;
    public String name;
    public String text;
    public String unRead;
    public String myGroupId;
    public String sGroupId;
    public String messageType;
    public long timetemp;
    public String tag;
}
