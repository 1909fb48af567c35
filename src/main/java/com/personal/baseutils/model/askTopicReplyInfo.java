/*
 * Reply record that mixes public fields with private fields reached through getter/setter pairs.
 * Every private field has such a pair, and each accessor only reads or writes its field, with no
 * checks or conversion. Code that lists or copies fields must handle both kinds: subReplyCount and
 * askStatus have no accessors, while chosenByAsk is public and also has
 * getChosenByAsk/setChosenByAsk.
 */
package com.personal.baseutils.model;

public class askTopicReplyInfo {
	public String subReplyCount;
	private String replyUrl;
	private String replySeconds;
	private String countLike;
	private String countUnLike;
	private String countReply;
	private String extraAsked;
	private String replyStatus;
	private String replyStatusType;
	private CourseUserInfo courseUserInfo;
	private String replyId;
	private String topicId;
	private String userId;
	/**
	 * Public, so callers can set it directly and bypass setChosenByAsk; both routes write the same
	 * field.
	 */
	public String chosenByAsk;
	private String userName;
	private String timeCreate;
	private String replyTime;

	// 回复是否被采纳
	public String askStatus;

	public String getReplyTime() {
		return replyTime;
	}

	public void setReplyTime(String replyTime) {
		this.replyTime = replyTime;
	}

	/**
	 * Returns the stored reference itself, so changes made through the returned object show up in
	 * this reply.
	 */
	public CourseUserInfo getCourseUserInfo() {
		return courseUserInfo;
	}

	public void setCourseUserInfo(CourseUserInfo courseUserInfo) {
		this.courseUserInfo = courseUserInfo;
	}

	public String getReplyId() {
		return replyId;
	}

	public void setReplyId(String replyId) {
		this.replyId = replyId;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public String getReplyUrl() {
		return replyUrl;
	}

	public void setReplyUrl(String replyUrl) {
		this.replyUrl = replyUrl;
	}

	public String getReplySeconds() {
		return replySeconds;
	}

	public void setReplySeconds(String replySeconds) {
		this.replySeconds = replySeconds;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getChosenByAsk() {
		return chosenByAsk;
	}

	public void setChosenByAsk(String chosenByAsk) {
		this.chosenByAsk = chosenByAsk;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Like/unlike/reply counts are Strings, so callers must parse them before comparing or
	 * summing.
	 */
	public String getCountLike() {
		return countLike;
	}

	public void setCountLike(String countLike) {
		this.countLike = countLike;
	}

	public String getCountUnLike() {
		return countUnLike;
	}

	public void setCountUnLike(String countUnLike) {
		this.countUnLike = countUnLike;
	}

	public String getCountReply() {
		return countReply;
	}

	public void setCountReply(String countReply) {
		this.countReply = countReply;
	}

	public String getExtraAsked() {
		return extraAsked;
	}

	public void setExtraAsked(String extraAsked) {
		this.extraAsked = extraAsked;
	}

	public String getReplyStatus() {
		return replyStatus;
	}

	public void setReplyStatus(String replyStatus) {
		this.replyStatus = replyStatus;
	}

	public String getReplyStatusType() {
		return replyStatusType;
	}

	public void setReplyStatusType(String replyStatusType) {
		this.replyStatusType = replyStatusType;
	}

	public String getTimeCreate() {
		return timeCreate;
	}

	public void setTimeCreate(String timeCreate) {
		this.timeCreate = timeCreate;
	}
}
