/*
 * Serializable patient profile of public fields: identity and contact data, a long timeCreate,
 * disease ids and names each as a single String, and invitation and live-address ids. Both sex and
 * gender fields exist and are set separately.
 */
package com.personal.baseutils.model;

import java.io.Serializable;

public class PatientInfo implements Serializable {

   /**//*用户id*/
   public String userId;
   public String sex;  //用户性别

    /**//*//*姓名*/
    public String name;
    /**//*//*手机号码*/
    public String mobile;
    /*生日yyyy-mm-dd*/
    public String birthday;
    public String provinceName;
    public String cityName;
    public String areaName;

    public String id;
    public long timeCreate;
    public String age;


    //病历信息
    public String diseaseIds;
    public String gender;
    public String headUrl;
    /**
     * Kept beside diseaseIds, with nothing in this class tying their entries together.
     */
    public String diseaseNames;
    public String descWords;



    //归组信息 未归组信息
    public String addCount ;  //手机添加状态  1
    public String addLastTime ;  //手机添加id 返回客户服务号 2
    public String sCode ;  //商务号邀请码  3
    public String invitationName;//推荐人
    public String actived;//0X 自己开发的用户 Actived==01 A字被人邀请的普通用户

    public String liveProvinceId;//用户地址id
    public String liveCityId;
    public String liveAreaId;
}
