package com.personal.baseutils.model;

import java.io.Serializable;

/** Picture or sound attached to a question. */
public class AskTopicMedia implements Serializable {
    private String mediaUrl;

    public String getMediaUrl() {
        return mediaUrl;
    }
}
