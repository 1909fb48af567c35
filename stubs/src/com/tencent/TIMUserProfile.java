/* Stand-in for Tencent IM SDK's TIMUserProfile: a user's settings kept by the IM store. */
package com.tencent;

public class TIMUserProfile {
    TIMFriendAllowType allowType = TIMFriendAllowType.TIM_FRIEND_NEED_CONFIRM;

    public TIMFriendAllowType getAllowType() {
        return allowType;
    }
}
