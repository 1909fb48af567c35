/* Stand-in for Tencent IM SDK's TIMSNSChangeInfo: the other user of a friendship notice and the request wording. */
package com.tencent;

public class TIMSNSChangeInfo {
    private final String identifier;
    private final String wording;

    TIMSNSChangeInfo(String identifier, String wording) {
        this.identifier = identifier;
        this.wording = wording;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getWording() {
        return wording;
    }
}
