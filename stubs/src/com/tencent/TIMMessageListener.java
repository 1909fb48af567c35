/* Stand-in for Tencent IM SDK's TIMMessageListener: told of messages arriving for the logged-in user. */
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
