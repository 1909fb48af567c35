/*
 * Plain record of an event. The enrollment deadline, start and end are each held twice, as a long
 * and as a display String, and the two are filled independently. Location comes as id and name
 * pairs for province, city and area. Prices, limits, counts and paging values are all Strings.
 */
package com.personal.baseutils.model;

public class EventsInfo {

    public String timeCreate ;
    public String timeEnrollEndStr ;//报名截止时间
    public long timeEnrollEnd  ;
    public String timeBeginStr  ;
    public long timeBegin  ;
    public String timeEndStr  ;
    public long timeEnd  ;
    public String countLimited;
    public String countEnrolled;
    public String userId;
    public String areaName ;
    public String areaId;
    public String  address  ;
    public String cityName ;
    public String cityId;
    public String provinceName ;
    public String provinceId ;
    public String userName ;
    public String countEach;
    public String eventName;
    public String eventId ;
    public String eventLogo;
    public String eventDesc;
    public String eventPrice;
    public String eventPriceDiscount;
    public String eventInquiry ;
    public String status;
    public String pictureType;
    public String prctureUrlStr;
    public String discountEvents;
    public String eventType;



    public String curPage;
    public String pageSize;
}
