/*
 * Bean of id, name, avatar and an is_subscrib int. Its accessor pair is is_subscrib() and
 * set_subscrib(int) rather than get/set names, and that setter is the only way to change the
 * bean's state.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class Star implements Serializable {
    private String id;
    private String name;
    private String avatar;
    private int is_subscrib;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int is_subscrib() {
        return is_subscrib;
    }

    public void set_subscrib(int is_subscrib) {
        this.is_subscrib = is_subscrib;
    }
}
