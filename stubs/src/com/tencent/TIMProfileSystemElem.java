/* Stand-in for Tencent IM SDK's TIMProfileSystemElem: a profile-change notice (the app only recognises it). */
package com.tencent;

public class TIMProfileSystemElem extends TIMElem {
    TIMProfileSystemElem() {
        super(TIMElemType.ProfileTips);
    }
}
