/*
 * Carries one expert reply to a question topic as plain public fields, including like counts,
 * payment, price and struck-out status flags, plus a nested askTopicAddInfo record. Every value is
 * a String.
 */
package com.personal.baseutils.model;

// 提问
public class AskTopicReplyExpert{

    public String replyId;
    public String userId;
    public String userName;
    public String countReply;
    public String timeCreate;
    public String replyTime;
    public String replyUrl;
    public String topicId;
    public String chosenByAsk; //采纳了己答复 采纳了哪个专家的回复
    public String answerCount;
    public String countLike;
    public String countUnLike;
    public String openCount;
    public String extraAsked;//是否有追问

    public String payStatus;//是否已付过费 0 未付费 1 已付费

    //专家付费问答
    public String coursePrice;//价格
    public String courseUserInfo;//消息

    public String replyStatus;//划掉的专家回复状态
    public String replyStatusType;//划掉的回复原因

    public String replySeconds;



    //介入问答（专家问答入口）
    public askTopicAddInfo askTopicAdd;

}
