/*
 * Plain record of one learning review: its text, score, author name and avatar, and like and
 * unlike counts.
 */
package com.personal.baseutils.model;

public class LearnReviewInfo {
    //学习心得

    public long timeCreate;
    public String content;
    public String id;
    public String articleId;
    public String photourl;//头像
    public String projectId;
    public String userName;
    public String scores;
    public String doctorId;
    public String likeCount;
    public String unlikeCount;

}
