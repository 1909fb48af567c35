package com.personal.baseutils.model;

import java.io.Serializable;

public class DoctorInfo implements Serializable {

    /**
     * These three fields carry numbered notes 1, 2 and 3 from the file's own comments.
     */
    public String addCount ;  //手机添加状态  1
    public String addLastTime ;  //手机添加id 返回客户服务号 2
    public String sCode ;  //商务号邀请码  3
    public String invitationName;//推荐人
    /**
     * addStatus is a string code: 1 not added, 2 not passed, 3 added, 4 account failure, 5
     * verification code failure; the numbers are not in order of progress.
     */
    public String addStatus; //用户添加状态 1未添加    3 添加成功      2未通过    4未开户失败   5 发送验证码失败
    /*
     *
     * 1 未添加
     * 3 添加成功
     * 2 未通过
     * 4 未开户失败
     * 5 发送验证码失败*/

    public String pinyin;
    public String mobile;
    public String name;
    public String areaName;
    public String cityName;
    public String photoUrl;
    public String gender;
    public String hospitalName;//医院名称
    public String timeCreate;
    public String provinceName;
    public String hospitalId;
    public String birthday;//生日
    /**
     * actived is a string code from 1 to 3, each marking a user kind as the comment lists.
     */
    public String actived;//外开状态 Actived==1  A字 普通用户   Actived==2 P字平台用户    Actived==3 C字商务人员
    public String fistrChar;
    public String liveProvinceId;//用户地址id
    public String liveCityId;
    public String liveAreaId;

    public String doctorUid;//医生id


}
