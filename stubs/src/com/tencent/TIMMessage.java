/* Stand-in for Tencent IM SDK's TIMMessage: elements plus sender, time (seconds), read state and a unique id. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final long id = IMStore.nextId();
    final List<TIMElem> elems = new ArrayList<>();
    String sender = IMStore.me;
    long time = System.currentTimeMillis() / 1000;
    boolean self = true;
    boolean read = true;
    TIMConversation conv;

    public int addElement(TIMElem e) {
        if (e == null) return 1;
        elems.add(e);
        return 0;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public TIMConversation getConversation() {
        return conv;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isRead() {
        return read;
    }

    public String getSender() {
        return sender;
    }

    public long timestamp() {
        return time;
    }

    public long getMsgUniqueId() {
        return id;
    }

    /** Deletes the message from its conversation's local store. */
    public boolean remove() {
        return conv != null && conv.msgs.remove(this);
    }
}
