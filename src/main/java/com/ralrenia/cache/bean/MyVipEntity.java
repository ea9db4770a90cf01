/*
 * The outer class has no fields of its own; it only groups two nested serializable beans.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class MyVipEntity implements Serializable {
    /**
     * A title and sub_title pair, both returned as stored.
     */
    public static class MyVipPurviewListEntity implements Serializable {
        private String title;
        private String sub_title;

        public String getTitle() {
            return title;
        }

        public String getSub_title() {
            return sub_title;
        }
    }

    /**
     * One option made of vip_text, price, cheap and desc strings.
     */
    public static class MyVipItemEntity implements Serializable {
        private String vip_text;
        private String price;
        private String cheap;
        private String desc;

        public String getVip_text() {
            return vip_text;
        }

        public String getPrice() {
            return price;
        }

        public String getCheap() {
            return cheap;
        }

        public String getDesc() {
            // Only desc is null-safe here: null reads as an empty string, while the other getters
            // may return null.
            return desc == null ? "" : desc;
        }
    }
}
