/*
 * Read-only bean wrapping one content string, which is returned as stored.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class HtmlEntiy implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
