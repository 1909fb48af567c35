/* Stand-in for livesdk's ILVLiveConfig: the listener for room commands and the other IM messages. */
package com.tencent.livesdk;

import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;

public class ILVLiveConfig {
    ILVLiveMsgListener listener;

    public void setLiveMsgListener(ILVLiveMsgListener listener) {
        this.listener = listener;
    }

    public interface ILVLiveMsgListener {
        void onNewTextMsg(ILVText text, String senderId, TIMUserProfile userProfile);

        void onNewCustomMsg(ILVCustomCmd cmd, String id, TIMUserProfile userProfile);

        void onNewOtherMsg(TIMMessage message);
    }
}
