/*
 * Seven public String fields with no behaviour; timeCreate is a String here, whereas StartkitInfo
 * uses a long.
 */
package com.personal.baseutils.model;

public class StartKitModel {

    public String shareId;
    public String shareUserId;
    public String startId;
    public String startTitle;
    public String timeCreate;
    public String startType;
    public String userId;

}
