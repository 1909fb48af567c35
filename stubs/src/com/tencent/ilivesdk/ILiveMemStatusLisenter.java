/* Stand-in for iLiveSDK's ILiveMemStatusLisenter (sic): audio/video endpoint events, which never occur here (no device). */
package com.tencent.ilivesdk;

public interface ILiveMemStatusLisenter {
    boolean onEndpointsUpdateInfo(int eventId, String[] ids);
}
