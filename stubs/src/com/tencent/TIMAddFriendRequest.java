/* Stand-in for Tencent IM SDK's TIMAddFriendRequest: who to befriend and the wording shown to them (source and remark are not kept). */
package com.tencent;

public class TIMAddFriendRequest {
    String identifier;
    String wording = "";

    public void setAddrSource(String source) {
    }

    public void setAddWording(String wording) {
        this.wording = wording;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setRemark(String remark) {
    }
}
