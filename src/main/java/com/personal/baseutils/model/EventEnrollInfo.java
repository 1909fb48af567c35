package com.personal.baseutils.model;

import java.io.Serializable;

public class EventEnrollInfo implements Serializable {

    /**
     * ContactName         报名人
     *
     *
     * TimeCreate -> 创建时间
     *ContactMobile -> 报名人手机号
     *PricePaid -> 实际支付价格
     *PhotoUrl -> 用户头像
     *CountEnroll -> 未使用数
     *EnrollStatus -> 报名状态 0已取消  1未使用 2已使用
     *UserId -> 用户ID
     *EventId -> 活动ID
     *EnrollId -> 报名表ID

     *
     */


    public String userId ;
    /**
     * timeCreate is a long here, unlike the string in most models.
     */
    public long timeCreate ;
    public String contactMobile ;
    public String contactName ;
    public String photoUrl  ;

    public String enrollId;
    public String eventId ;
    public String pricePaid ;
    public String enrollStatus ;
    public String countEnroll;
    public String pageSize ;
    public String curPage ;


}
