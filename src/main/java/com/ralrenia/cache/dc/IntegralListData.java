/*
 * Serializable points-goods entry. integral and gold are kept as strings, while change_type and
 * inventory_num are ints. IntegralFragment reads getId and getTitle from it.
 */
package com.ralrenia.cache.dc;

import java.io.Serializable;

public class IntegralListData implements Serializable {
    private String id;
    private String title;
    private int change_type;
    private String integral;
    private String gold;
    private int inventory_num;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getChange_type() {
        return change_type;
    }

    public String getIntegral() {
        return integral;
    }

    public String getGold() {
        return gold;
    }

    public int getInventory_num() {
        return inventory_num;
    }
}
