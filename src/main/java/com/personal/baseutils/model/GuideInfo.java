/*
 * Plain record linking a user, a starter kit, a share and an order. Ids are held both raw and as
 * separate Str Strings. It also carries a nested UserInfos and StartkitInfo, plus paging fields.
 */
package com.personal.baseutils.model;

public class GuideInfo {


    public String mobile ;
    public long timeCreate ;
    public String id;

    public String userId;
    public String userIdStr;

    public String startId;
    public String startIdStr;
    public String startAct;  //视参数而定

    public String shareId;
    public String orderId;//被指定的订单
    public String shareUserId;
    public UserInfos userInfo;
    public StartkitInfo startkit;

    public String startStatus; //0未使用   1已使用
    public String count;
    public String pageSize;
    public String curPage;

}
