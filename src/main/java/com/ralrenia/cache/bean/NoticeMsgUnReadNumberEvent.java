package com.ralrenia.cache.bean;

import java.io.Serializable;

public class NoticeMsgUnReadNumberEvent implements Serializable {
    private int number;

    public NoticeMsgUnReadNumberEvent(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
