/* Stand-in for Tencent AV SDK's TIMAvManager: only the record type names exist (nothing is recorded). */
package com.tencent.av;

public class TIMAvManager {
    public enum RecordType {
        AUDIO
    }
}
