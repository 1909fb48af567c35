/* Stand-in for iLiveSDK's ILiveRoomOption: holds the disconnect listener type (no network link to lose here). */
package com.tencent.ilivesdk.core;

public class ILiveRoomOption {
    public interface onRoomDisconnectListener {
        void onRoomDisconnect(int errCode, String errMsg);
    }
}
