/*
 * Read-only bean of one url string, which is returned as stored.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class PayResult implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
