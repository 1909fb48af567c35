/* Stand-in for iLiveSDK's ILiveRoomManager: a room is the IM group named by the room id (an AVChatRoom);
   the host creating it owns it and dissolves it on leaving. Each logged-in user has its own room, as on its own device.
   No audio or video is captured, played or recorded. */
package com.tencent.ilivesdk.core;

import com.tencent.TIMCallBack;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.ILiveCallBack;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ILiveRoomManager {
    private static final ILiveRoomManager instance = new ILiveRoomManager();
    private final Map<String, String> rooms = new HashMap<>();
    private final Set<String> hosts = new HashSet<>();

    public static ILiveRoomManager getInstance() {
        return instance;
    }

    public String getIMGroupId() {
        return rooms.get(ILiveLoginManager.getInstance().id);
    }

    public void createRoom(int roomId, ILiveCallBack cb) {
        enter(String.valueOf(roomId), true, cb);
    }

    public void joinRoom(final int roomId, final ILiveCallBack cb) {
        TIMGroupManager.getInstance().getGroupDetailInfo(Collections.singletonList(String.valueOf(roomId)), new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int code, String desc) {
                cb.onError("IMSDK", code, "room " + roomId + " is not open: " + desc);
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> infos) {
                enter(String.valueOf(roomId), false, cb);
            }
        });
    }

    private void enter(final String id, final boolean asHost, final ILiveCallBack cb) {
        if (getIMGroupId() != null) {
            cb.onError("ILiveSDK", 1003, "already in room " + getIMGroupId());
            return;
        }
        TIMGroupManager.getInstance().applyJoinGroup(id, "", new Result(cb) {
            @Override
            public void onSuccess() {
                String me = ILiveLoginManager.getInstance().id;
                rooms.put(me, id);
                if (asHost) hosts.add(me);
                cb.onSuccess(null);
            }
        });
    }

    public void quitRoom(final ILiveCallBack cb) {
        String me = ILiveLoginManager.getInstance().id, id = rooms.remove(me);
        if (id == null) {
            cb.onError("ILiveSDK", 8005, "not in a room");
            return;
        }
        Result r = new Result(cb);
        if (hosts.remove(me)) TIMGroupManager.getInstance().deleteGroup(id, r);
        else TIMGroupManager.getInstance().quitGroup(id, r);
    }

    /**
     * This stub always reports an error and starts nothing, where the real SDK starts recording
     * the room's stream.
     */
    public void startRecordVideo(ILiveRecordOption option, ILiveCallBack cb) {
        cb.onError("ILiveSDK", -1, "no audio/video device: nothing is recorded");
    }

    public void stopRecordVideo(ILiveCallBack<List<String>> cb) {
        cb.onError("ILiveSDK", -1, "no audio/video device: nothing is recorded");
    }

    private static class Result implements TIMCallBack {
        final ILiveCallBack cb;

        Result(ILiveCallBack cb) {
            this.cb = cb;
        }

        @Override
        public void onError(int code, String desc) {
            cb.onError("IMSDK", code, desc);
        }

        @Override
        public void onSuccess() {
            cb.onSuccess(null);
        }
    }
}
