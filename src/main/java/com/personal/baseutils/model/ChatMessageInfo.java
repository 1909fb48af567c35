/*
 * Holds one live-room chat message: the sender's logo and name, the message id, its text, a like
 * count and a time.
 */
package com.personal.baseutils.model;

/** Message shown in a live room, sent as JSON through the chat. */
public class ChatMessageInfo {
    private String logo;
    private String name;
    private String messageId;
    private String text;
    /**
     * Kept as text, and setLikeCount replaces it when the count changes.
     */
    private String likeCount;
    /**
     * Neither constructor sets this field, so it stays 0 until setTime is called.
     */
    private long time;

    public ChatMessageInfo() {
    }

    public ChatMessageInfo(String logo, String name, String messageId, String text, String likeCount) {
        this.logo = logo;
        this.name = name;
        this.messageId = messageId;
        this.text = text;
        this.likeCount = likeCount;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    /**
     * name and likeCount are the only text fields that can change after construction.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getText() {
        return text;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
