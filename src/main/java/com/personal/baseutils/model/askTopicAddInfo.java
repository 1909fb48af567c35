/*
 * Topic record holding its text, status, price and counters as Strings. It also holds the asker
 * and a secondary user as UserInfos, media and reply lists, and curPage/pageSize paging values. It
 * has no methods.
 */
package com.personal.baseutils.model;

import java.util.List;

public class askTopicAddInfo {
	public List<AskTopicMedia> askTopicMediaList;
	public String timeCreate;
	public String topic;
	public String askStatus;
	public String anonymous;
	public String askExpert;
	public String askPrice;
	public String replySeconds;

	public String labelId;

	public String topicId;

	public String countLike;
	public String openCount;
	public String answerCount;
	public String countReply;
	public String countFollow;
	public String askStatusStr;

	// 拓展用户信息
	public UserInfos userInfo;

	//拓展住手u信息
	public UserInfos userSecondary;

	/**
	 * topicId : 6
	 * topic : 想做个至尊宝不能行？
	 * askStatus : 1
	 * askStatusStr : 待分配
	 * anonymous : 0
	 * timeCreate : 2018-01-09 18:13:42
	 * askExpert : 0
	 * askPrice : 0.00
	 * replySeconds : 0
	 * openCount : 0
	 * answerCount : 0
	 */

	public String userId;

	// 话题参数
	public String curPage;
	public String pageSize;

	/**
	 * mediajson :
	 * hbUserId :
	 * labelId :
	 */

	public String mediajson;
	public String hbUserId;
	
	/**
	 * The two reply lists use different element types: askTopicReplyInfo for this one and
	 * CommunityAnswerInfo for askTopicReplyList, so each must be read with its own type.
	 */
	public List<askTopicReplyInfo> askTopicReplyExpertList;
	public List<CommunityAnswerInfo> askTopicReplyList;


}
