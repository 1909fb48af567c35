/* Stand-in for Tencent IM SDK's TIMElemType (the names are persisted by the app, so they match the SDK's). */
package com.tencent;

public enum TIMElemType {
    Text, Image, Sound, Custom, GroupTips, GroupSystem, SNSTips, ProfileTips
}
