/* Stand-in for Tencent IM SDK's TIMFriendAddResponse: the answer to the request of a user (the remark is not kept). */
package com.tencent;

public class TIMFriendAddResponse {
    String identifier;
    TIMFriendResponseType type = TIMFriendResponseType.AgreeAndAdd;

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setType(TIMFriendResponseType type) {
        this.type = type;
    }

    public void setRemark(String remark) {
    }
}
