package com.ralrenia.cache.bean;

import java.io.Serializable;

public class PromoLink implements Serializable {
    private String title;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
