/*
 * Describes one course session as a Serializable bean: every field is private and reached through
 * a getter and setter that store and return the value as given, with no checks or conversion.
 * Start times exist in raw form (timeBegin, timeTopicBegin) and as separate display Strings
 * (timeBeginStr, timeTopicBeginStr). Each of these is set on its own, so nothing keeps a pair in
 * step.
 */
package com.personal.baseutils.model;

import java.io.Serializable;

public class CoursePeriodInfo implements Serializable {

    private String seriesName;
    private String seriesId;
    private String courseId;
    /**
     * The length is kept as a String, so callers parse it before doing any arithmetic.
     */
    private String minutes;
    private String seriesLogo;
    private String onlineCount;
    /**
     * All product ids share one String; this class offers no list form and does no splitting.
     */
    private String productIds;
    private String seriesPrice;
    private String timeBegin;
    private String timeTopicBegin;
    private String timeCreate;
    /**
     * Serializing this object with courses non-null requires CourseInfo to implement Serializable
     * too, otherwise writeObject throws NotSerializableException.
     */
    private CourseInfo courses;
    private String timeTopicBeginStr;
    private String userId;
    private String timeBeginStr;
    /**
     * Held as a String here, whereas CourseSeriesInfo keeps status and roomId as ints. Copying
     * between the two classes therefore needs a parse in one direction and a conversion in the
     * other.
     */
    private String status;
    private String roomId;
    private String timeFlag;


    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }



    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public String getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(String onlineCount) {
        this.onlineCount = onlineCount;
    }

    public String getProductIds() {
        return productIds;
    }

    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }



    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesLogo() {
        return seriesLogo;
    }

    public void setSeriesLogo(String seriesLogo) {
        this.seriesLogo = seriesLogo;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSeriesPrice() {
        return seriesPrice;
    }

    public void setSeriesPrice(String seriesPrice) {
        this.seriesPrice = seriesPrice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public String getTimeBegin() {
        return timeBegin;
    }

    public void setTimeBegin(String timeBegin) {
        this.timeBegin = timeBegin;
    }

    public String getTimeBeginStr() {
        return timeBeginStr;
    }

    public void setTimeBeginStr(String timeBeginStr) {
        this.timeBeginStr = timeBeginStr;
    }

    public String getTimeCreate() {
        return timeCreate;
    }

    public void setTimeCreate(String timeCreate) {
        this.timeCreate = timeCreate;
    }

    public String getTimeTopicBegin() {
        return timeTopicBegin;
    }

    public void setTimeTopicBegin(String timeTopicBegin) {
        this.timeTopicBegin = timeTopicBegin;
    }

    public String getTimeTopicBeginStr() {
        return timeTopicBeginStr;
    }

    public void setTimeTopicBeginStr(String timeTopicBeginStr) {
        this.timeTopicBeginStr = timeTopicBeginStr;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored CourseInfo itself, not a copy, so changes made through the result show up
     * in this object and in any other holder of the same reference.
     */
    public CourseInfo getCourses() {
        return courses;
    }

    public void setCourses(CourseInfo courses) {
        this.courses = courses;
    }

    public String getTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(String timeFlag) {
        this.timeFlag = timeFlag;
    }
}
