package com.ralrenia.cache.bean;

import java.io.Serializable;

public class NoticeUnReadNumberEvent implements Serializable {
    private int number;

    public NoticeUnReadNumberEvent(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
