/* Stand-in for Tencent IM SDK's TIMTextElem. */
package com.tencent;

public class TIMTextElem extends TIMElem {
    private String text;

    public TIMTextElem() {
        super(TIMElemType.Text);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
