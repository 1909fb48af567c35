package com.personal.baseutils.model;

/** Answer of an SMS request; paramemap.code is the code sent. */
public class SMSInfo {
    public Paramemap paramemap;

    public static class Paramemap {
        public String code;
    }
}
