/*
 * Describes one course with its prices, status, member count, speaker and series list. Its fields
 * are read only through getters, and nothing in the class assigns them.
 */
package com.personal.baseutils.model;

import java.io.Serializable;
import java.util.ArrayList;

/** Course (a series of lessons); timeBegin in milliseconds. */
public class CourseInfo implements Serializable {
    private String courseId;
    private String courseName;
    private String courseLogo;
    private String courseDesc;
    /**
     * Both prices are strings. Utils.setFormat or Utils.toFloat turns them into numbers and reads
     * empty text as 0.
     */
    private String coursePrice;
    private String coursePriceDiscount;
    private String courseStatus;
    /**
     * The member count is text, not a number.
     */
    private String countMember;
    private String timeBegin;
    private String timeBeginStr;
    private String timeCreate;
    private String userId;
    private String userName;
    /**
     * CourseUserInfo is Serializable like this class, so a course can be serialized together with
     * its speaker.
     */
    private CourseUserInfo serviceprovider;
    /**
     * This field is null unless assigned, because no empty list is created here.
     */
    private ArrayList<CourseSeriesInfo> courseSeriesList;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseLogo() {
        return courseLogo;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public String getCoursePrice() {
        return coursePrice;
    }

    public String getCoursePriceDiscount() {
        return coursePriceDiscount;
    }

    public String getCourseStatus() {
        return courseStatus;
    }

    public String getCountMember() {
        return countMember;
    }

    public String getTimeBegin() {
        return timeBegin;
    }

    public String getTimeBeginStr() {
        return timeBeginStr;
    }

    public String getTimeCreate() {
        return timeCreate;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public CourseUserInfo getServiceprovider() {
        return serviceprovider;
    }

    public ArrayList<CourseSeriesInfo> getCourseSeriesList() {
        return courseSeriesList;
    }
}
