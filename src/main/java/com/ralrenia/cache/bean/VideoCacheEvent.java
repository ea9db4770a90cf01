/*
 * Immutable event carrying a single int type, set at construction and read back through getType.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class VideoCacheEvent implements Serializable {
    private int type;

    public VideoCacheEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
