/* Stand-in for Tencent IM SDK's TIMUser: an identifier. */
package com.tencent;

public class TIMUser {
    String identifier;

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
