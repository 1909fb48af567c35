/*
 * Content for one share: logo, title, brief and link URL, plus id strings such as userId,
 * sGroupId, seriesId and courseId.
 */
package com.jalverio.doctors.model;

public class ShareInfo {
    public String logo;
    public String belongTo;
    public String title;
    public String brief;
    public String linkoutUrl;
    public String userId;
    public String userName;
    public String id;
    public String sGroupId;
    public String seriesId;
    public String courseId;
    public String courseUserId;
    public String startId;
    public String stype;

}
