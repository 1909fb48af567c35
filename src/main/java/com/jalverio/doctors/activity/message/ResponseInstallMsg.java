/*
 * Message type holding a single boolean result, set by its constructor.
 */
package com.jalverio.doctors.activity.message;

public class ResponseInstallMsg {
    public boolean result;

    public ResponseInstallMsg(boolean result) {
        this.result = result;
    }
}
