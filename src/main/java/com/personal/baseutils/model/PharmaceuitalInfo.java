package com.personal.baseutils.model;

public class PharmaceuitalInfo {
    /**
     * NAME and UserId break the naming used elsewhere; mapping uses them as written.
     */
    public String NAME;
    public String  accountLevel ;//商务级别
    public String areaName ;//区
    public String  cityName ;//市
    public String  provinceName ;//省
    public String  UserId ;
    public String  id ;//ID
    public String  photourl ;//头像
    public String  fistrChar ;//首字母大写
    public String  pinyin ;//拼音
    public String  providerName ;//供应商名称
    /**
     * partnerFlag is text with values 1 or 2.
     */
    public String  partnerFlag ;//是否为合作伙伴 1 2
    public String mobile;


}
