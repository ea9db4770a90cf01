/*
 * One entry of UserInfo's adv_carousel list: title, image and URL strings, each returned as
 * stored, null included.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class AdDataItem implements Serializable {
    private String title;
    private String image;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
