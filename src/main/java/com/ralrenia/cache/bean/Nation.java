/*
 * Read-only bean of one name string, which is null when never set.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class Nation implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
