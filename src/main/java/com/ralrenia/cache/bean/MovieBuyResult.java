/*
 * Read-only bean with one boxed movie_code, which may be null.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class MovieBuyResult implements Serializable {
    private Integer movie_code;

    public Integer getMovie_code() {
        return movie_code;
    }
}
