/*
 * Holds one application's id and its audit status as an int, which is 0 when unset.
 */
package com.personal.baseutils.model;

/**
 * 合伙人数据从此对象查询
 */
public  class PartnerUserApplyInfo{
    public String id;//申请ID
    public int auditStatus;
}
