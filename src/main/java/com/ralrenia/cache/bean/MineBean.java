/*
 * Immutable triple of an int type, a String title and an int icon, all fixed by the constructor in
 * that order.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class MineBean implements Serializable {
    private int type;
    private String title;
    private int icon;

    public MineBean(int type, String title, int icon) {
        this.type = type;
        this.title = title;
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
