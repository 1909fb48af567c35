package com.personal.baseutils.model;

public class    DoctorProjectAbstractInfo {  //医学团队汇总信息
    /*ArticleSum -> 项目文章总访问次数
    SecondsSum -> 项目文章总阅读时长
    RankingNums -> 项目排名
    ProjectArticleSum -> 项目下文章总数量*/
    public String articleSum ;
    public String secondsSum ;
    public String rankingNums;
    public String projectArticleSum;
}
