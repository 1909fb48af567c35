/* Stand-in for TAC messaging's PushChannel (a parameter type only). */
package com.tencent.tac.messaging.type;

public enum PushChannel {
    XG
}
