/* Stand-in for Tencent IM SDK's TIMSNSSystemElem: a friendship notice in the System conversation. */
package com.tencent;

import java.util.Collections;
import java.util.List;

public class TIMSNSSystemElem extends TIMElem {
    private final TIMSNSSystemType subType;
    private final List<TIMSNSChangeInfo> changes;

    TIMSNSSystemElem(TIMSNSSystemType subType, String identifier, String wording) {
        super(TIMElemType.SNSTips);
        this.subType = subType;
        // Each notice here names one user; the SDK's list can hold several.
        changes = Collections.singletonList(new TIMSNSChangeInfo(identifier, wording));
    }

    public TIMSNSSystemType getSubType() {
        return subType;
    }

    public List<TIMSNSChangeInfo> getChangeInfoList() {
        return changes;
    }
}
