package com.ralrenia.cache.bean;

import java.io.Serializable;

public class Advertisment implements Serializable {
    private String id;
    private String title;
    private String image;
    private String url;
    private String restriction;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getRestriction() {
        return restriction;
    }
}
