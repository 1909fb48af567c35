/*
 * Plain holder of one ranking row: daily score, user name and photo.
 */
package com.personal.baseutils.model;

/**
 * 查看当天的排行信息
 */
public class UserScoreRankInfo {
    public int curDayScore;
    public String userName;
    public String photoUrl;
}
