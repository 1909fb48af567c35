/* Stand-in for Tencent IM SDK's TIMGroupEventListener: told of group tips (join, quit) for the logged-in user. */
package com.tencent;

public interface TIMGroupEventListener {
    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
