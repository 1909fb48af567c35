package com.personal.baseutils.model;

/** One text and picture block of a share page. */
public class StartkitListInfo {
    public String descText, descImg;
}
