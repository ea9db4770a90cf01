/*
 * Wrapper for SheetFolder items; getList stores and returns a new empty ArrayList when the list is
 * null, so it never returns null.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SheetFolderList implements Serializable {
    private List<SheetFolder> list;

    public List<SheetFolder> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
}
