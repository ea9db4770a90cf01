/*
 * Read-only bean of id, name and avatar; id is a boxed Integer, so any caller that unboxes it must
 * handle null.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class Actor implements Serializable {
    private Integer id;
    private String name;
    private String avatar;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
