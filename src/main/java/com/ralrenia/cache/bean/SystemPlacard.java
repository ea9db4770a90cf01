/*
 * Read-only bean of a title and a content string, each returned as stored.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class SystemPlacard implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
