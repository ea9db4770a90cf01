/*
 * Full detail bean for one movie: display strings, counters and flags, the middle Advertisment
 * carousel, a list of MoviesPreview items in hots, a list of strings in bts, and a nested
 * ProductData. Setters exist only for up_num, up_down and is_cache.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;
import java.util.List;

public class MoviesDetail implements Serializable {
    private String id;
    private String title;
    private String url;
    private String cover;
    private String click_num_str;
    private String create_time;
    private String number;
    private String allow_download;
    private String price;
    /**
     * A boxed Integer, so getUp_num may return null, while setUp_num takes a plain int and boxes
     * it when storing.
     */
    private Integer up_num;
    /**
     * Also boxed, so it may be null.
     */
    private Integer type;
    private int is_like;
    private int is_folder;
    private int is_buy;
    private int up_down;
    private int is_cache;
    /**
     * These lists and product are returned as stored, so each one may be null when absent.
     */
    private List<Advertisment> middle_adv_carousel;
    private List<MoviesPreview> hots;
    private List<String> bts;
    private ProductData product;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public String getClick_num_str() {
        return click_num_str;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getNumber() {
        return number;
    }

    public String getAllow_download() {
        return allow_download;
    }

    public String getPrice() {
        return price;
    }

    public Integer getUp_num() {
        return up_num;
    }

    /**
     * After any call to this, getUp_num can no longer return null.
     */
    public void setUp_num(int up_num) {
        this.up_num = up_num;
    }

    public Integer getType() {
        return type;
    }

    public int getIs_like() {
        return is_like;
    }

    public int getIs_folder() {
        return is_folder;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public int getUp_down() {
        return up_down;
    }

    public void setUp_down(int up_down) {
        this.up_down = up_down;
    }

    public void setIs_cache(int is_cache) {
        this.is_cache = is_cache;
    }

    public List<Advertisment> getMiddle_adv_carousel() {
        return middle_adv_carousel;
    }

    public List<MoviesPreview> getHots() {
        return hots;
    }

    public List<String> getBts() {
        return bts;
    }

    public ProductData getProduct() {
        return product;
    }
}
