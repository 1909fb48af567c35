/* Stand-in for Tencent IM SDK's TIMImageType. */
package com.tencent;

public enum TIMImageType {
    Original, Thumb
}
