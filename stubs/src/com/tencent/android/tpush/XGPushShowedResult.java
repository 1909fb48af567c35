/* Stand-in for XG push's XGPushShowedResult: a shown notification's id and custom content. */
package com.tencent.android.tpush;

public class XGPushShowedResult {
    private final int notifactionId;
    private final String customContent;

    public XGPushShowedResult(int notifactionId, String customContent) {
        this.notifactionId = notifactionId;
        this.customContent = customContent;
    }

    public int getNotifactionId() {
        return notifactionId;
    }

    public String getCustomContent() {
        return customContent;
    }
}
