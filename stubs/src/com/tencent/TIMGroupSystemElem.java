/* Stand-in for Tencent IM SDK's TIMGroupSystemElem: a group notice in the System conversation. */
package com.tencent;

public class TIMGroupSystemElem extends TIMElem {
    /**
     * Only these three values are kept; the SDK's element also gives the operator's reason.
     */
    private final String groupId;
    private final TIMGroupSystemElemType subtype;
    private final String opUser;

    TIMGroupSystemElem(String groupId, TIMGroupSystemElemType subtype, String opUser) {
        super(TIMElemType.GroupSystem);
        this.groupId = groupId;
        this.subtype = subtype;
        this.opUser = opUser;
    }

    public String getGroupId() {
        return groupId;
    }

    public TIMGroupSystemElemType getSubtype() {
        return subtype;
    }

    public String getOpUser() {
        return opUser;
    }
}
