/*
 * Read-only bean of id, title and type; the two ints read 0 when their values are absent.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class Category implements Serializable {
    private int id;
    private String title;
    private int type;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
