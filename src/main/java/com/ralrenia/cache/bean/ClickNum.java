/*
 * Immutable counts of likes, comments and plays that only the constructor sets, in the order like,
 * comment, play_count. ShortVideoBean holds one as its clickNum.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class ClickNum implements Serializable {
    private int like;
    private int comment;
    private int play_count;

    public ClickNum(int like, int comment, int play_count) {
        this.like = like;
        this.comment = comment;
        this.play_count = play_count;
    }

    public int getLike() {
        return like;
    }

    public int getComment() {
        return comment;
    }

    public int getPlay_count() {
        return play_count;
    }
}
