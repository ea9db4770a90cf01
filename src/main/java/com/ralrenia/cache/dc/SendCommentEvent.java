/*
 * Serializable carrier for one comment text, fixed at construction and read back through
 * getContent.
 */
package com.ralrenia.cache.dc;

import java.io.Serializable;

public class SendCommentEvent implements Serializable {
    private String content;

    public SendCommentEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
