/*
 * List-item bean for a movie: id, title, cover, duration, price and allow_download strings, a
 * boxed type, and four ints (is_like, up_num, is_buy, is_cache). Only those four ints have
 * setters, so they are the only state that can be changed in place after loading.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class Movies implements Serializable {
    private String id;
    private String title;
    private String cover;
    private String duration;
    /**
     * Boxed, so it may be null; unboxing it without a check would throw.
     */
    private Integer type;
    private String price;
    /**
     * Stored as a String rather than a boolean, so callers have to compare its text.
     */
    private String allow_download;
    private int is_like;
    private int up_num;
    private int is_buy;
    private int is_cache;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getDuration() {
        return duration;
    }

    public Integer getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getAllow_download() {
        return allow_download;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getUp_num() {
        return up_num;
    }

    public void setUp_num(int up_num) {
        this.up_num = up_num;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public int getIs_cache() {
        return is_cache;
    }

    public void setIs_cache(int is_cache) {
        this.is_cache = is_cache;
    }
}
