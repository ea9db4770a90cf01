/*
 * Bean of a gold string and a list of RechargeGiftList items; the list is returned as stored, so
 * unlike RechargeBean's list it can be null.
 */
package com.ralrenia.cache.bean.vip;

import java.io.Serializable;
import java.util.List;

public class PayAmountEntity implements Serializable {
    private String gold;
    private List<com.ralrenia.cache.bean.RechargeGiftList> list;

    public String getGold() {
        return gold;
    }

    public List<com.ralrenia.cache.bean.RechargeGiftList> getList() {
        return list;
    }
}
