/*
 * Immutable wrapper of one avatar string fixed by the constructor; ShortVideoBean holds one of
 * these.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class UserAvatar implements Serializable {
    private String avatar;

    public UserAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }
}
