/* Stand-in for XG push's XGPushClickedResult: the custom content of a tapped notification. */
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final String customContent;

    XGPushClickedResult(String customContent) {
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }
}
