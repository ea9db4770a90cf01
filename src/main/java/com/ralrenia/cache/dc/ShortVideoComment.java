/*
 * Serializable page of Comment entries whose count is kept as a String.
 */
package com.ralrenia.cache.dc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShortVideoComment implements Serializable {
    private List<Comment> comment;
    private String count;

    public List<Comment> getComment() {
        // The list is created on first access, so getComment never returns null and callers may
        // add to it.
        if (comment == null) {
            comment = new ArrayList<>();
        }
        return comment;
    }

    public String getCount() {
        return count;
    }
}
