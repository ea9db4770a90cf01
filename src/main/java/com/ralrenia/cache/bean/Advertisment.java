/*
 * Read-only bean of image, URL and restriction strings, used as the element type of
 * ConfigEntity.start_page and MoviesDetail.middle_adv_carousel; the getters pass nulls through.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class Advertisment implements Serializable {
    private String image;
    private String url;
    private String restriction;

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
