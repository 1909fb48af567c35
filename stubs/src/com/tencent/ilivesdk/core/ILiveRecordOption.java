/* Stand-in for iLiveSDK's ILiveRecordOption: recording settings (nothing is recorded, so none is kept). */
package com.tencent.ilivesdk.core;

import com.tencent.av.TIMAvManager;

public class ILiveRecordOption {
    public ILiveRecordOption fileName(String name) {
        return this;
    }

    public ILiveRecordOption classId(int id) {
        return this;
    }

    public ILiveRecordOption recordType(TIMAvManager.RecordType type) {
        return this;
    }
}
