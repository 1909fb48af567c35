package com.personal.baseutils.model;

public class HasStartkitInfo {
    //已领取新手礼包
    public StartkitInfo startkitShare ;
    /**
     * Nested startkitShare holds the gift pack data; the other fields name the claim.
     */
    public String userId ; //用户id
    public long timeCreate ;
    public String startId;//礼包id
    public String startTitle;//标题
    public String shareId;//被使用礼包id
    public String startType;//新手礼包类型

}
