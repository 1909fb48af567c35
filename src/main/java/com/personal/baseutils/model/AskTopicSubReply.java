/*
 * Represents a second-level reply under an answer. Both the replier and the replied-to user appear
 * as id and name Strings and also as two UserInfos objects.
 */
package com.personal.baseutils.model;

//问答社区二级回复

public class AskTopicSubReply {

    public String subReply;
    public String subReplyId;
    public String likeStatus;
    public String repliedUserId;
    public String repliedUserName;
    public String userId;
    public UserInfos userInfo;
    public UserInfos userSecondary;
    public String userName;
    public String replyId;
    public String timeCreate;
    public String countLike;
    public String countUnLike;
    public String userAvatar;
    public String topicId ;
    public String expertSubReply;


}
