package com.personal.baseutils.model;

public class LearnProjectInfo //医学团队列表界面 bean
{

       /*
        *
         UserId -> 用户ID (创建人)

         t 状态 ~-1删除 0禁用 1启用)
        */

   public String userId;
   /**
    * status is text with -1 deleted, 0 disabled, 1 enabled, as the comment above states.
    */
   public long timeCreate;
   public String projectMonth;
   public String articleCount;
   public String projectName;
   public String projectId;
   public String status;
   public String projectPic;
   public String doctorCount;


}
