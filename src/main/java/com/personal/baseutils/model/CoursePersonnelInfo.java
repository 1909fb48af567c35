/*
 * Plain record of a course participant: logo and display name.
 */
package com.personal.baseutils.model;

public class CoursePersonnelInfo {
    public String logo;
    public String name;
}
