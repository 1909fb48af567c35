/* Stand-in for Tencent IM SDK's TIMFriendAllowType: whether friend requests need confirming. */
package com.tencent;

public enum TIMFriendAllowType {
    TIM_FRIEND_ALLOW_ANY, TIM_FRIEND_NEED_CONFIRM
}
