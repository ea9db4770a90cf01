/*
 * Wrapper for a list of RechargeItem; getList replaces a null list with a stored empty ArrayList,
 * so it never returns null.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RechargeBean implements Serializable {
    private List<RechargeItem> list;

    public List<RechargeItem> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
}
