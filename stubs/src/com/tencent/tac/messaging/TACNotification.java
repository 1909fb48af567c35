/* Stand-in for TAC messaging's TACNotification: the target activity and the text of a notification. */
package com.tencent.tac.messaging;

public class TACNotification {
    private final String activity;
    private final TACMessagingText text;

    public TACNotification(String activity, TACMessagingText text) {
        this.activity = activity;
        this.text = text;
    }

    public String getActivity() {
        return activity;
    }

    public TACMessagingText getText() {
        return text;
    }
}
