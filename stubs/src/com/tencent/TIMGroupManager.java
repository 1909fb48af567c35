/* Stand-in for Tencent IM SDK's TIMGroupManager: group details, joining, leaving and dissolving, in the IM store. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    public void getGroupDetailInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        List<TIMGroupDetailInfo> r = new ArrayList<>();
        for (String id : groupIds) {
            TIMGroupDetailInfo g = IMStore.groups.get(id);
            if (g == null) {
                cb.onError(10010, "group " + id + " does not exist");
                return;
            }
            r.add(g);
        }
        cb.onSuccess(r);
    }

    /** Joining an unknown group opens it as an AVChatRoom owned by the joiner; the members get a Join tip. */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        if (IMStore.offline(cb)) return;
        if (IMStore.group(groupId, "AVChatRoom").members.add(IMStore.me)) IMStore.tips(groupId, IMStore.me, TIMGroupTipsType.Join);
        cb.onSuccess();
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        if (IMStore.offline(cb)) return;
        TIMGroupDetailInfo g = IMStore.groups.get(groupId);
        if (g == null || !g.members.remove(IMStore.me)) {
            cb.onError(g == null ? 10010 : 10007, g == null ? "group " + groupId + " does not exist" : "not a member of group " + groupId);
            return;
        }
        IMStore.tips(groupId, IMStore.me, TIMGroupTipsType.Quit);
        cb.onSuccess();
    }

    /** Only the owner may dissolve a group; the other members get a DELETE_GROUP notice. */
    public void deleteGroup(String groupId, TIMCallBack cb) {
        if (IMStore.offline(cb)) return;
        TIMGroupDetailInfo g = IMStore.groups.get(groupId);
        if (g == null || !IMStore.me.equals(g.getGroupOwner())) {
            cb.onError(g == null ? 10010 : 10004, g == null ? "group " + groupId + " does not exist" : "only the owner can dissolve group " + groupId);
            return;
        }
        IMStore.groups.remove(groupId);
        for (String u : g.members) {
            if (!u.equals(IMStore.me)) IMStore.system(u, IMStore.me, new TIMGroupSystemElem(groupId, TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE, IMStore.me));
        }
        cb.onSuccess();
    }
}
