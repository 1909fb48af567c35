/*
 * Plain record of one course discussion entry: author logo, name, text and time.
 */
package com.personal.baseutils.model;

public class CourseDiscussInfo {
    public String logo;
    public String name;
    public String text;
    public String timeCreate;
}
