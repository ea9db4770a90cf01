/*
 * Immutable event of an up count and a type int; the constructor takes upNum first, then type.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class VideoLikeEvent implements Serializable {
    private int upNum;
    private int type;

    public VideoLikeEvent(int upNum, int type) {
        this.upNum = upNum;
        this.type = type;
    }

    public int getUpNum() {
        return upNum;
    }

    public int getType() {
        return type;
    }
}
