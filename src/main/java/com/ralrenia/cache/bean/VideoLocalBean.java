/*
 * Pairs a list of ShortVideoBean with a position; the constructor keeps the list reference without
 * copying it, so later changes to the caller's list show through getList.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoLocalBean implements Serializable {
    private int position;
    private ArrayList<ShortVideoBean> list;

    public VideoLocalBean(int position, ArrayList<ShortVideoBean> list) {
        this.position = position;
        this.list = list;
    }

    public int getPosition() {
        return position;
    }

    public ArrayList<ShortVideoBean> getList() {
        return list;
    }
}
