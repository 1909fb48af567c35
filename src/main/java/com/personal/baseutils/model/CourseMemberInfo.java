/*
 * Links a course id and its paid price to the member's UserInfos.
 */
package com.personal.baseutils.model;

public class CourseMemberInfo {
    public String coursePrice;
    public String courseId;
    public String timeCreate;
    public UserInfos userInfo;
}
