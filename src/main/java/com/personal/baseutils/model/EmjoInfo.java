package com.personal.baseutils.model;

/** Emoticon: its text name (e.g. "[微笑]") and the name of its picture resource. */
public class EmjoInfo {
    public String name;
    public String bitmap;
}
