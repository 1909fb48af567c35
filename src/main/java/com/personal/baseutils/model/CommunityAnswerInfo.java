/*
 * Represents one community answer. It holds its nested second-level replies as a list of
 * AskTopicSubReply, and its like, unlike and reply counts as Strings.
 */
package com.personal.baseutils.model;

import java.util.List;

public class CommunityAnswerInfo {

    public List<AskTopicSubReply> askTopicSubReplyList;//回答 里二级评论

    public String replyId;
    public String userId;
    public String userName;
    public String countReply;// 回复总数
    public String timeCreate;

    public String topicId;
    public String expertReply;
    public String countLike;
    public String countUnLike;
    public String toLike; //表示当前登录
    public String likeStatus;//是否点赞
    public String reply;
    public String userAvatar;
    public UserInfos userSecondary;

}
