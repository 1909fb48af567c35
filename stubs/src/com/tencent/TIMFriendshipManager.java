/* Stand-in for Tencent IM SDK's TIMFriendshipManager: friend requests and answers, and the own profile, in the IM store.
   Both users get each notice in their System conversation; its sender is the user who acted. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    /**
     * Callbacks here run before the call returns, unlike the SDK, whose results arrive later from
     * the server.
     */
    public void addFriend(List<TIMAddFriendRequest> reqs, TIMValueCallBack<List<TIMFriendResult>> cb) {
        if (!IMStore.online) {
            cb.onError(6014, "not logged in");
            return;
        }
        List<TIMFriendResult> r = new ArrayList<>();
        for (TIMAddFriendRequest q : reqs) {
            String id = q.identifier;
            TIMFriendStatus s = TIMFriendStatus.TIM_FRIEND_STATUS_SUCC;
            if (IMStore.friends(IMStore.me).contains(id)) {
                s = TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND;
            } else if (IMStore.profile(id).allowType == TIMFriendAllowType.TIM_FRIEND_ALLOW_ANY) {
                befriend(id);
            } else {
                IMStore.requests(id).put(IMStore.me, q.wording);
                notice(id, TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND_REQ, q.wording);
                s = TIMFriendStatus.TIM_ADD_FRIEND_STATUS_PENDING;
            }
            r.add(new TIMFriendResult(id, s));
        }
        cb.onSuccess(r);
    }

    public void addFriendResponse(TIMFriendAddResponse resp, TIMValueCallBack<TIMFriendResult> cb) {
        if (!IMStore.online) {
            cb.onError(6014, "not logged in");
            return;
        }
        String id = resp.identifier;
        if (IMStore.friends(IMStore.me).contains(id)) {
            cb.onSuccess(new TIMFriendResult(id, TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND));
            return;
        }
        if (IMStore.requests(IMStore.me).remove(id) == null) {
            cb.onError(30001, "no friend request from " + id);
            return;
        }
        if (resp.type == TIMFriendResponseType.Reject) {
            IMStore.system(IMStore.me, IMStore.me, new TIMSNSSystemElem(TIMSNSSystemType.TIM_SNS_SYSTEM_DEL_FRIEND_REQ, id, ""));
        } else {
            befriend(id);
        }
        cb.onSuccess(new TIMFriendResult(id, TIMFriendStatus.TIM_FRIEND_STATUS_SUCC));
    }

    /**
     * This profile holds only the friend allow type; the SDK's profile also carries the nickname,
     * face URL and other fields.
     */
    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> cb) {
        if (!IMStore.online) cb.onError(6014, "not logged in");
        else cb.onSuccess(IMStore.profile(IMStore.me));
    }

    public void setAllowType(TIMFriendAllowType type, TIMCallBack cb) {
        if (IMStore.offline(cb)) return;
        IMStore.profile(IMStore.me).allowType = type;
        cb.onSuccess();
    }

    private void befriend(String id) {
        IMStore.friends(IMStore.me).add(id);
        IMStore.friends(id).add(IMStore.me);
        IMStore.requests(IMStore.me).remove(id);
        IMStore.requests(id).remove(IMStore.me);
        notice(id, TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND, "");
    }

    /** The notice about id for the acting user, and the one about the acting user for id. */
    private void notice(String id, TIMSNSSystemType type, String wording) {
        String me = IMStore.me;
        IMStore.system(me, me, new TIMSNSSystemElem(type, id, wording));
        IMStore.system(id, me, new TIMSNSSystemElem(type, me, wording));
    }
}
