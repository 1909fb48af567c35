package com.personal.baseutils.model;

import java.util.ArrayList;

//合伙人信息 实体类

public class PartenerUserInfo {
/*
*
IDCARD 身份证号码，
Id 合伙人ID，
STATUS 合伙人状态
0 待审核
1 已通过
2 未通过
3 信息缺失
4 已失效
* */

    public String  birthday ;//生日
    public String  sex ;//用户性别
    public String  iDCard;//身份证号码
    public String  provinceName ;    //合伙人申请 实体类
    public String  cityName ;
    public String  name ;
    public String  areaName  ;  //  合伙人身份认证申请 实体类
    public String  userId ;//用户Id
    public String  id ;//申请ID
    /**
     * status is text: 0 pending, 1 passed, 2 not passed, 3 missing info, 4 expired.
     */
    public String  status;// 0 待审核（新建待提交）1 已通过（审核通过）2 未通过（审核未通过）3 信息缺失（待修改）4 已失效（添加合伙人失败）
    public String  createTime;
    public ArrayList<PictureInfo> pictureList;  // 申请图片
}
