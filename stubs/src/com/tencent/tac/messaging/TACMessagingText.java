/* Stand-in for TAC messaging's TACMessagingText: title, content and the JSON extra of a message. */
package com.tencent.tac.messaging;

public class TACMessagingText {
    private final String title, content, extra;

    public TACMessagingText(String title, String content, String extra) {
        this.title = title;
        this.content = content;
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }
}
