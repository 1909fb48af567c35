/* Stand-in for Tencent IM SDK's TIMManager: the session's conversations and the message and group listeners. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();

    public static TIMManager getInstance() {
        return instance;
    }

    /** Opens the local storage of user: its conversations can be read; sending needs a login. */
    public void initStorage(int sdkAppId, TIMUser user, String userSig, TIMCallBack cb) {
        if (user == null || user.identifier == null || user.identifier.isEmpty()) {
            cb.onError(6013, "no user identifier");
            return;
        }
        if (!user.identifier.equals(IMStore.me)) {
            IMStore.me = user.identifier;
            IMStore.online = false;
        }
        cb.onSuccess();
    }

    /** A group conversation opened by a user makes that user a member of the group (see IMStore). */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        if (IMStore.me == null) return new TIMConversation(type, peer);
        if (type == TIMConversationType.Group) IMStore.group(peer, "Private").members.add(IMStore.me);
        return IMStore.conv(IMStore.me, type, peer);
    }

    public List<TIMConversation> getConversionList() {
        return IMStore.me == null ? new ArrayList<>() : new ArrayList<>(IMStore.convs(IMStore.me).values());
    }

    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        return IMStore.me != null && IMStore.convs(IMStore.me).remove(type + "/" + peer) != null;
    }

    public void addMessageListener(TIMMessageListener l) {
        IMStore.listeners.add(l);
    }

    public void setGroupEventListener(TIMGroupEventListener l) {
        IMStore.groupListener = l;
    }
}
