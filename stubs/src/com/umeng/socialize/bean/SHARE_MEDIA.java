/* Stand-in for Umeng share's SHARE_MEDIA (toString() is the constant name, as callers compare it). */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
