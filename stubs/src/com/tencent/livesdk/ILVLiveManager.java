/* Stand-in for livesdk's ILVLiveManager: rooms through ILiveRoomManager, custom commands as custom messages of the
   room's IM group; an arriving message goes to the config's listener as a command (room group, custom element) or as another message. */
package com.tencent.livesdk;

import com.tencent.IMStore;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomManager;

import java.util.List;

public class ILVLiveManager {
    private static final ILVLiveManager instance = new ILVLiveManager();
    private ILVLiveConfig config;

    public static ILVLiveManager getInstance() {
        return instance;
    }

    public void init(ILVLiveConfig config) {
        if (this.config == null) TIMManager.getInstance().addMessageListener(this::route);
        this.config = config;
    }

    private boolean route(List<TIMMessage> msgs) {
        ILVLiveConfig.ILVLiveMsgListener l = config.listener;
        if (l == null) return false;
        String room = ILiveRoomManager.getInstance().getIMGroupId();
        for (TIMMessage m : msgs) {
            if (m.getConversation().getType() == TIMConversationType.Group && m.getConversation().getPeer().equals(room)
                    && m.getElement(0) instanceof TIMCustomElem) {
                ILVCustomCmd cmd = new ILVCustomCmd();
                cmd.setText(new String(((TIMCustomElem) m.getElement(0)).getData()));
                l.onNewCustomMsg(cmd, m.getSender(), IMStore.profile(m.getSender()));
            } else {
                l.onNewOtherMsg(m);
            }
        }
        return false;
    }

    public void createRoom(int roomId, ILVLiveRoomOption option, ILiveCallBack cb) {
        ILiveRoomManager.getInstance().createRoom(roomId, cb);
    }

    public void joinRoom(int roomId, ILVLiveRoomOption option, ILiveCallBack cb) {
        ILiveRoomManager.getInstance().joinRoom(roomId, cb);
    }

    public void quitRoom(ILiveCallBack cb) {
        ILiveRoomManager.getInstance().quitRoom(cb);
    }

    public void sendCustomCmd(ILVCustomCmd cmd, final ILiveCallBack cb) {
        String room = ILiveRoomManager.getInstance().getIMGroupId();
        if (room == null) {
            cb.onError("ILiveSDK", 8005, "not in a room");
            return;
        }
        TIMMessage m = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        e.setData(cmd.getText().getBytes());
        m.addElement(e);
        TIMManager.getInstance().getConversation(TIMConversationType.Group, room).sendMessage(m, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                cb.onError("IMSDK", code, desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                cb.onSuccess(msg);
            }
        });
    }

    /**
     * Empty in this stub, as there is no camera or audio; the real SDK resumes them here.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /** Leaves the room, as the SDK does when the live activity is destroyed. */
    public void onDestory() {
        if (ILiveRoomManager.getInstance().getIMGroupId() != null) {
            ILiveRoomManager.getInstance().quitRoom(new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                }
            });
        }
    }
}
