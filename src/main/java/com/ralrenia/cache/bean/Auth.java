/*
 * Immutable pair of user id and token; both getters turn a null field into an empty string, so
 * callers never get null from them.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class Auth implements Serializable {
    private String user_id;
    private String token;

    public Auth(String user_id, String token) {
        this.user_id = user_id;
        this.token = token;
    }

    public String getUser_id() {
        return user_id == null ? "" : user_id;
    }

    public String getToken() {
        return token == null ? "" : token;
    }
}
