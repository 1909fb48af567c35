/* Stand-in for Tencent IM SDK's TIMFriendResponseType: the answer to a friend request. */
package com.tencent;

public enum TIMFriendResponseType {
    AgreeAndAdd, Reject
}
