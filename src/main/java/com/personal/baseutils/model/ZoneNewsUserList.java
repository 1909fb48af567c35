/*
 * Holds one user's entry on a zone news item, with all fields as strings.
 */
package com.personal.baseutils.model;

public class ZoneNewsUserList {
    public String userName;
    public String userId;
    public String photoUrl;
    public String zoneNewsId;
    public String newsType;
    public String status;
    public String statusMsg;
    public String createdTime;
    public String zoneNewsUserId;

    /**
     * A null photoUrl is returned as null, and one already starting with http is left unchanged.
     */
    public String getPhotoUrl() {
        if (photoUrl != null && !photoUrl.startsWith("http"))
            return "http://" + photoUrl;
        return photoUrl;
    }
}
