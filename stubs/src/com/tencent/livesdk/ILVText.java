/* Stand-in for livesdk's ILVText: a live text message (only its type names are used). */
package com.tencent.livesdk;

public class ILVText {
    public enum ILVTextType {
        eGroupMsg
    }
}
