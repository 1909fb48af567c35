package com.personal.baseutils.model;

/** Advertisement: picture and the page it opens. */
public class TypeInfo {
    public String materialUrl, targetUrl;
}
