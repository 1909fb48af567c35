/* Stand-in for XG push's XGPushTextMessage (a parameter type only). */
package com.tencent.android.tpush;

public class XGPushTextMessage {
}
