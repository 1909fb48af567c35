/*
 * Plain record of one learning article, with its counts kept as Strings.
 */
package com.personal.baseutils.model;

public class LearnContentInfo {
    //学习内容

    public long timeCreate;
    public String title;
    public String snapPicture;
    public String projectId;
    /**
     * C-style array syntax; the type is String[], the same as String[] labelNameList.
     */
    public String labelNameList[];
    public String id;
    public String articleId;
    public String articleIdStr;
    public String readCount;
    public String likeCount;
    public String unlikeCount;
}
