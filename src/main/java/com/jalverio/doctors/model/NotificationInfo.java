/*
 * Gson target for the custom JSON of a push notification. Both receivers parse into it and branch
 * on type, and type "10" clears the local session. Keys missing from the JSON leave the fields
 * null or false.
 */
package com.jalverio.doctors.model;

public class NotificationInfo {
    public String hbUserId;
    public String userId;
    public String nickName;
    public String photourl;
    public String type;

    public String groupId;
    public String sGroupId;
    public String groupName;

    public boolean isEdit;

    public String orderType;

    public boolean isSeries;
    public boolean isHost;

    public String categoryId;
    public String productId;
    public String orderId;
    public String compoundOrderId;

    public String seriesId;
    public String seriesName;
    public String courseId;
    public String topicId;

}
