package com.ralrenia.cache.bean;

import java.io.Serializable;

public class Nation implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
