/* Stand-in for Tencent IM SDK's TIMImageElem: nothing is uploaded, every size is the local file. */
package com.tencent;

import java.util.Arrays;
import java.util.List;

public class TIMImageElem extends TIMElem {
    private String path;

    public TIMImageElem() {
        super(TIMElemType.Image);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<TIMImage> getImageList() {
        return Arrays.asList(new TIMImage(TIMImageType.Thumb, path), new TIMImage(TIMImageType.Original, path));
    }
}
