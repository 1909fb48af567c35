/*
 * Describes a course series as a Serializable bean: private fields behind getters and setters that
 * store and return values as given, with no checks or conversion. A series may nest further
 * CourseSeriesInfo entries in courseSeriesList, beside a list of live-file records, a CourseInfo
 * and a CourseUserInfo, so one instance can carry a tree of objects. Times are raw Strings with
 * separate display Strings that are set independently. status and roomId are ints, unlike the
 * Strings used in CoursePeriodInfo.
 */
package com.personal.baseutils.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseSeriesInfo implements Serializable {

    /**
     * Fixed stream identifier: serialized instances stay readable across edits that keep this
     * value, and changing it makes reading older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 5413844808416637189L;


    private ArrayList<CourseLiveFilesInfo> tenCentCourseLiveFilesList;
    private String seriesName;
    private String seriesId;
    private String courseId;
    private String minutes;
    private String seriesLogo;
    private String onlineCount;
    private String productIds;
    private String courseDesc;
    private String seriesPrice;
    private String timeBegin;
    private String timeTopicBegin;
    private String timeCreate;
    private CourseInfo courses;
    private String timeTopicBeginStr;
    private String userId;
    private String timeBeginStr;
    /**
     * Primitive int, so an unset status reads as 0 and can't be told apart from an explicit 0.
     */
    private int status;
    /**
     * Also an int that defaults to 0 when never set.
     */
    private int roomId;
    private String timeFlag;
    /**
     * CourseUserInfo, like CourseInfo and the live-file entries, must be Serializable for a
     * non-null value to survive writeObject.
     */
    private CourseUserInfo courseUserInfo;
    /**
     * Java serialization writes every series reachable through this list, at any depth.
     */
    private ArrayList<CourseSeriesInfo> courseSeriesList;
    private String seriesSortStr;
    /**
     * The accessors are named getsGroupId and setsGroupId, which JavaBeans introspection maps back
     * to the property name sGroupId.
     */
    private String sGroupId;

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this object's list.
     */
    public ArrayList<CourseLiveFilesInfo> getTenCentCourseLiveFilesList() {
        return tenCentCourseLiveFilesList;
    }

    /**
     * Keeps the caller's list reference without copying, so the caller's later edits show up here.
     */
    public void setTenCentCourseLiveFilesList(ArrayList<CourseLiveFilesInfo> tenCentCourseLiveFilesList) {
        this.tenCentCourseLiveFilesList = tenCentCourseLiveFilesList;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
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

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public String getTimeBeginStr() {
        return timeBeginStr;
    }

    public void setTimeBeginStr(String timeBeginStr) {
        this.timeBeginStr = timeBeginStr;
    }


    public String getTimeTopicBeginStr() {
        return timeTopicBeginStr;
    }

    public void setTimeTopicBeginStr(String timeTopicBeginStr) {
        this.timeTopicBeginStr = timeTopicBeginStr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(String onlineCount) {
        this.onlineCount = onlineCount;
    }


    public String getSeriesSortStr() {
        return seriesSortStr;
    }

    public void setSeriesSortStr(String seriesSortStr) {
        this.seriesSortStr = seriesSortStr;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public void setCourseDesc(String courseDesc) {
        this.courseDesc = courseDesc;
    }

    public CourseInfo getCourses() {
        return courses;
    }

    public void setCourses(CourseInfo courses) {
        this.courses = courses;
    }

    public CourseUserInfo getCourseUserInfo() {
        return courseUserInfo;
    }

    public void setCourseUserInfo(CourseUserInfo courseUserInfo) {
        this.courseUserInfo = courseUserInfo;
    }

    public ArrayList<CourseSeriesInfo> getCourseSeriesList() {
        return courseSeriesList;
    }

    /**
     * Stores the given list as is; null is accepted and is later returned by the getter.
     */
    public void setCourseSeriesList(ArrayList<CourseSeriesInfo> courseSeriesList) {
        this.courseSeriesList = courseSeriesList;
    }

    public String getProductIds() {
        return productIds;
    }

    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }

    //      timeCreate -> 创建时间
    //      timeBegin -> 开播时间

    public String getTimeBegin() {
        return timeBegin;
    }

    public void setTimeBegin(String timeBegin) {
        this.timeBegin = timeBegin;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(String timeFlag) {
        this.timeFlag = timeFlag;
    }

    public String getsGroupId() {
        return sGroupId;
    }

    public void setsGroupId(String sGroupId) {
        this.sGroupId = sGroupId;
    }
}
