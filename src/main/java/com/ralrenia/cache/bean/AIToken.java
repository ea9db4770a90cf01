/*
 * Serializable bean with one token string; getToken returns null if the token was never set.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class AIToken implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }
}
