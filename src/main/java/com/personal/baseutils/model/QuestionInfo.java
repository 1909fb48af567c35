/*
 * Read-only question record holding id, author, text, likes and creation time, exposed through
 * getters only.
 */
package com.personal.baseutils.model;

/** Question asked in a live course (messageText/text, countLike/likeCount as the lists name them). */
public class QuestionInfo {
    private String messageId;
    private String userId;
    private String name;
    private String logo;
    /**
     * messageText and text are separate fields, and each getter returns null when its own field
     * was never set, even if the other one was.
     */
    private String messageText;
    private String text;
    /**
     * The same split applies to countLike and likeCount.
     */
    private String countLike;
    private String likeCount;
    private String timeCreate;

    public String getMessageId() {
        return messageId;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getText() {
        return text;
    }

    public String getCountLike() {
        return countLike;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getTimeCreate() {
        return timeCreate;
    }
}
