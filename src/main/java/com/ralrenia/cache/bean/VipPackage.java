/*
 * Bean of id, title and desc strings plus a price; price alone is numeric, a double that reads 0.0
 * when absent.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class VipPackage implements Serializable {
    private String id;
    private String title;
    private double price;
    private String desc;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public String getDesc() {
        return desc;
    }
}
