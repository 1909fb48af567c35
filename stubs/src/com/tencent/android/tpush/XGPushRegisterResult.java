/* Stand-in for XG push's XGPushRegisterResult (a parameter type only). */
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
