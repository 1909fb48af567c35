/*
 * Holds one question topic as plain public fields, with its attached media list, the asker's
 * UserInfos and the expert reply list. Every count, status, money and paging value is kept as a
 * String, so callers parse numbers themselves.
 */
package com.personal.baseutils.model;

import java.util.List;

//妈妈帮我的逻辑
public class AskTopicAddListInfo {


    public String topic;
    public String anonymous;
    public String askExpert;
    public String openCount;
    public String timeCreate;
    public String topicId;
    public String labelId;
    public String answerCount;
    public String userId;
    public String mediajson;
    public String askStatus;
    public String askStatusStr;
    public List<AskTopicMedia> askTopicMediaList;
    public UserInfos userInfo;
    public List<askTopicReplyInfo> askTopicReplyExpertList;
    public String askTopicReplyList;
    public String countFollow;
    public String askPrice;
    public String countLike;
    public String countReply;
    public String moneyBalance;
    public String moneyTotal;
    public String hbUserId;
    public String hbStatus;
    public String curPage  ;
    public String pageSize;


}
