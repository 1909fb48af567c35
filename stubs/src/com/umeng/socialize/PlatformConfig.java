/* Stand-in for Umeng share's PlatformConfig: the platform keys are not used, since no platform is reached from here. */
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
