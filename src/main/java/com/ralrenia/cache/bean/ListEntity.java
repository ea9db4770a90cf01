/*
 * Generic list wrapper whose getter never returns null.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListEntity<T> implements Serializable {
    private List<T> list;

    public List<T> getList() {
        // A missing list becomes a stored empty ArrayList, so every later call returns that same
        // instance.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
}
