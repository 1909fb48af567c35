package com.personal.baseutils.model;

public class ZoneNewsPicList {

    public String url;

    public String getUrl() {
        if (url != null && !url.startsWith("http"))
            return "http://" + url;
        return url;
    }
}
