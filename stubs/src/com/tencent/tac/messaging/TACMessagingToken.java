/* Stand-in for TAC messaging's TACMessagingToken. */
package com.tencent.tac.messaging;

public class TACMessagingToken {
    private final String token;

    public TACMessagingToken(String token) {
        this.token = token;
    }

    public String getTokenString() {
        return token;
    }
}
