/*
 * Read-only bean of id, title and cover, the element type of MoviesDetail's hots list; the getters
 * return nulls unchanged.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class MoviesPreview implements Serializable {
    private String id;
    private String title;
    private String cover;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }
}
