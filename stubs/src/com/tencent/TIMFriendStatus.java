/* Stand-in for Tencent IM SDK's TIMFriendStatus: the outcome of a friend request or response. */
package com.tencent;

public enum TIMFriendStatus {
    TIM_FRIEND_STATUS_SUCC, TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND, TIM_ADD_FRIEND_STATUS_PENDING
}
