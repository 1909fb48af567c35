/*
 * Holds the app's introduction text in one package-private field with a getter and setter.
 */
package com.personal.baseutils.model;

/**
 * app介绍内容
 */

public class AppIntroductionInfo {
    String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
