package com.personal.baseutils.model;

/** Chat (Tencent IM) account of the user. */
public class TenCentAccount {
    public String userSig;
}
