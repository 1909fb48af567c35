/* Stand-in for Tencent IM SDK's TIMSoundElem: the recording stays a local file, fetched by copying it. */
package com.tencent;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

public class TIMSoundElem extends TIMElem {
    private final String uuid = UUID.randomUUID().toString();
    private String path;
    private long duration;

    public TIMSoundElem() {
        super(TIMElemType.Sound);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * The callback runs before this returns; the SDK reports only when its download finishes.
     */
    public void getSoundToFile(String to, TIMCallBack cb) {
        try {
            Files.copy(new File(path).toPath(), new File(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            cb.onError(6004, "cannot copy sound " + path + ": " + e);
            return;
        }
        cb.onSuccess();
    }
}
