/* Stand-in for livesdk's ILVLiveRoomOption: camera, microphone and speaker settings for a device that is absent, so none is kept. */
package com.tencent.livesdk;

import com.tencent.ilivesdk.ILiveMemStatusLisenter;
import com.tencent.ilivesdk.core.ILiveRoomOption;

public class ILVLiveRoomOption {
    /**
     * This stub drops hostId, which the real option keeps as the room's host.
     */
    public ILVLiveRoomOption(String hostId) {
    }

    public ILVLiveRoomOption controlRole(String role) {
        return this;
    }

    public ILVLiveRoomOption autoCamera(boolean on) {
        return this;
    }

    public ILVLiveRoomOption autoMic(boolean on) {
        return this;
    }

    public ILVLiveRoomOption highAudioQuality(boolean on) {
        return this;
    }

    public ILVLiveRoomOption autoSpeaker(boolean on) {
        return this;
    }

    public ILVLiveRoomOption videoMode(int mode) {
        return this;
    }

    public ILVLiveRoomOption videoRecvMode(int mode) {
        return this;
    }

    public ILVLiveRoomOption authBits(long bits) {
        return this;
    }

    public ILVLiveRoomOption cameraId(int id) {
        return this;
    }

    public ILVLiveRoomOption roomDisconnectListener(ILiveRoomOption.onRoomDisconnectListener l) {
        return this;
    }

    public ILVLiveRoomOption setRoomMemberStatusLisenter(ILiveMemStatusLisenter l) {
        return this;
    }
}
