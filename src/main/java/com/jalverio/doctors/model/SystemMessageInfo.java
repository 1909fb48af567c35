/*
 * One system message entry; time is a long and every other field is a string.
 */
package com.jalverio.doctors.model;

public class SystemMessageInfo {
    public String nickName;
    public String logo;
    public String tag;
    public String text;
    public String result;
    public String formUserId;
    public long time;
}
