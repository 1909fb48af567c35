/*
 * Public-field record of one enrollment; every field is a String except timeCreate, which is a
 * long.
 */
package com.personal.baseutils.model;

public class ShareEnrollInfo {

    public String id;
    public String shareId;
    public String userId;
    public String startId;
    public String photoUrl;
    public String mobile;
    public long timeCreate;
    public String name;
}
