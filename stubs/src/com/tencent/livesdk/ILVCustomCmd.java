/* Stand-in for livesdk's ILVCustomCmd: a custom command sent to the room's group; only its text travels
   (every command here is a group command and the receivers read only the text). */
package com.tencent.livesdk;

public class ILVCustomCmd {
    private String text;

    public void setCmd(int cmd) {
    }

    public void setType(ILVText.ILVTextType type) {
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
