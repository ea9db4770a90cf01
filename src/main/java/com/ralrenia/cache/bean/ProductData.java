/*
 * Bean for the product nested in MoviesDetail: id, title, icon, image, plays, videos and nation
 * strings, plus subscribs and is_subscrib ints. The two ints are the only fields with setters, so
 * the count and the flag can be updated in place; plays and videos stay strings and need parsing
 * before any arithmetic.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class ProductData implements Serializable {
    private String id;
    private String title;
    private String icon;
    private String image;
    private String plays;
    private String videos;
    private String nation;
    private int subscribs;
    private int is_subscrib;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public String getPlays() {
        return plays;
    }

    public String getVideos() {
        return videos;
    }

    public String getNation() {
        return nation;
    }

    public int getSubscribs() {
        return subscribs;
    }

    public void setSubscribs(int subscribs) {
        this.subscribs = subscribs;
    }

    public int getIs_subscrib() {
        return is_subscrib;
    }

    public void setIs_subscrib(int is_subscrib) {
        this.is_subscrib = is_subscrib;
    }
}
