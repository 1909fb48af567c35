/* Stand-in for Tencent IM SDK's TIMConversation: one user's message list with a C2C peer, a group or the System notices. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> msgs = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public long getUnreadMessageNum() {
        long n = 0;
        for (TIMMessage m : msgs) if (!m.read) n++;
        return n;
    }

    public void setReadMessage() {
        for (TIMMessage m : msgs) m.read = true;
    }

    /** Up to count messages before last (or from the newest when last is null or not here), newest first. */
    public List<TIMMessage> getLastMsgs(long count) {
        return page(count, null);
    }

    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        cb.onSuccess(page(count, last));
    }

    public void getLocalMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        cb.onSuccess(page(count, last));
    }

    private List<TIMMessage> page(long count, TIMMessage last) {
        int end = msgs.indexOf(last);
        List<TIMMessage> r = new ArrayList<>();
        for (int i = (end < 0 ? msgs.size() : end) - 1; i >= 0 && r.size() < count; i--) r.add(msgs.get(i));
        return r;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        IMStore.send(IMStore.online ? IMStore.me : null, IMStore.online ? IMStore.conv(IMStore.me, type, peer) : this, msg, cb);
    }
}
