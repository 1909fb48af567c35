package com.personal.baseutils.model;

/** Configuration value by key. */
public class KeyConfigInfo {
    public String sValue;
}
