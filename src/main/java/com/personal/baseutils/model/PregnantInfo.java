package com.personal.baseutils.model;

public class PregnantInfo {
/*
*
BabyHeight -> 孕育信息 宝宝身高
BabyWeight -> 孕育信息 宝宝体重
Id -> 怀孕信息表ID
WeekAndDay -> 怀孕第几周第几天 如：4w2d
RobotDesc    字段 result
*
* */
    public String height;
    public String weight;

    public String robotDesc  ;
    public String id ;

    public String pregnantTime ;
    public String surplusDay;
    /**
     * weekAndDay is text such as 4w2d, meaning week 4 day 2.
     */
    public String weekAndDay;
    public String nextDayWeekAndDay  ;  //  预产期播放界面 实体类
    public String lastDayWeekAndDay;    //  预产期管理  界面  实体类
}
