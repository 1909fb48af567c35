package com.personal.baseutils.model;

/** Message of a live course with its like count. */
public class CourseMessageInfo {
    private String messageId;
    private String countLike;

    public String getMessageId() {
        return messageId;
    }

    public String getCountLike() {
        return countLike;
    }
}
