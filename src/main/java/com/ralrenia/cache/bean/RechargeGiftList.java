/*
 * A single item, not a list: id, title, gold and amount strings. PayAmountEntity holds a list of
 * these, and gold and amount must be parsed before any arithmetic.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class RechargeGiftList implements Serializable {
    private String id;
    private String title;
    private String gold;
    private String amount;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getGold() {
        return gold;
    }

    public String getAmount() {
        return amount;
    }
}
