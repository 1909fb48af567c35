/* Stand-in for Tencent IM SDK's TIMImage: one size of an image element; its URL is the local file. */
package com.tencent;

public class TIMImage {
    private final TIMImageType type;
    private final String url;

    TIMImage(TIMImageType type, String url) {
        this.type = type;
        this.url = url;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
