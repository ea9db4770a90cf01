/*
 * Read-only bean holding one link string; ConfigEntity carries it as promo_link.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class PromoLink implements Serializable {
    private String link;

    public String getLink() {
        return link;
    }
}
