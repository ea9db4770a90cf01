/*
 * Read-only bean of id, title and rechargeAmount; the amount is stored as a String, so callers
 * must parse it before doing any arithmetic.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class GiftRechargeBean implements Serializable {
    private String id;
    private String title;
    private String rechargeAmount;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }
}
