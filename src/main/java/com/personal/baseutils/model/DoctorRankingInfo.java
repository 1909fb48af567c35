package com.personal.baseutils.model;

public class DoctorRankingInfo {  //医学团队
    /*
    *
    DoctorId -> 医生ID
    UserName -> 医生姓名
    Photourl -> 医生头像
    HospitalName -> 医院名称
    ArticleSum -> 访问次数
    ProjectId -> 项目ID
    SecondsSum -> 阅读时长（秒）
    RankingNums -> 排名
    DoctorIdStr -> 加密的医生ID (处理URL)
    Id -> 排名表ID
    TimeCreate -> 创建时间
    *
    * */
    public String doctorId ;
    public String userName ;
    public String photourl  ;
    public String hospitalName ;
    public String articleSum ;
    public String projectId;
    public String secondsSum ;
    public String rankingNums;
    public String doctorIdStr ;
    public String id ;
    /**
     * timeCreate is numeric while the other fields are text.
     */
    public long timeCreate;
}
