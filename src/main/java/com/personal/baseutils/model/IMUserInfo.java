package com.personal.baseutils.model;

import java.io.Serializable;

//医生IM聊天 userInfo
public class IMUserInfo implements Serializable {

    /**
     * UserId  用户ID
     * NickName  用户昵称
     * PhotoUrl  用户头像
     * Gender  用户性别
     * Pinyin  拼音（a-z）
     * FistrChar  首字母大写
     * ISFlag  是否开启消息提醒
     **/
    public String userId;

    /**
     * isFlag is text, marking whether message alerts are on.
     */
    public String nickName;

    public String photourl;

    public String gender;

    public String pinyin;

    public String fistrChar;

    public String areaName;
    public String mobile;
    public String isFlag;


}
